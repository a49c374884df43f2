/*
 * Supplies OAuthUIHelper objects by delegating each get to the module's provideOAuthUIHelperImpl.
 * The result goes through Preconditions.checkNotNull with a message for the null case. create is a
 * static shortcut for the constructor.
 */
package com.ba.mobile.connect.oauth;

import unnamed.Factory;
import unnamed.Preconditions;

public final class OAuthAppModule_ProvideOAuthUIHelperImplFactory implements Factory<OAuthUIHelper>
{
    private final OAuthAppModule module;

    public OAuthAppModule_ProvideOAuthUIHelperImplFactory(OAuthAppModule module)
    {
        this.module = module;
    }

    @Override
    public OAuthUIHelper get()
    {
        return provideOAuthUIHelperImpl();
    }

    public OAuthUIHelper provideOAuthUIHelperImpl()
    {
        return Preconditions.checkNotNull(module.provideOAuthUIHelperImpl(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static OAuthAppModule_ProvideOAuthUIHelperImplFactory create(OAuthAppModule module)
    {
        return new OAuthAppModule_ProvideOAuthUIHelperImplFactory(module);
    }
}
