package com.lanredor.router.View;

/**
 * The buttons of a ConfirmDialog; id is the one given to ConfirmDialog.setCallback.
 */
public interface DialogCallback {

    void onDialogConfirm(int id);

    void onDialogCancel(int id);
}
