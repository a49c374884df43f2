/*
 * Wraps the view model's startTokenRequest as a no-argument function object; each invoke launches
 * a new TokenRequestCoroutine in that view model's scope and returns at once with the unit result.
 */
package unnamed;

import androidx.lifecycle.ViewModelKt;

public final class TokenRequestAction extends FunctionReferenceAdapter implements ZeroArgFunction {
    public TokenRequestAction(TokenViewModel2 tokenViewModel) {
        super(0, tokenViewModel, TokenViewModel2.class, "startTokenRequest", "startTokenRequest()V", 0);
    }

    @Override
    public final Object invoke() {
        TokenViewModel2 tokenViewModel = (TokenViewModel2) this.receiver;
        // Starts the token request coroutine in the view model's scope
        CoroutineBuilders.launchDefault(ViewModelKt.getViewModelScope(tokenViewModel), null, null, new TokenRequestCoroutine(tokenViewModel, null), 3, null);
        return UnitResult.INSTANCE;
    }
}
