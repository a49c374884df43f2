package com.ba.mobile.ui.dlcomponents;

/** Implemented by the fragment component, which sets DlAlertFullScreenDialog's injected fields. */
public interface DlAlertFullScreenDialog_GeneratedInjector {
    void injectDlAlertFullScreenDialog(DlAlertFullScreenDialog dialog);
}
