package com.lanredor.router.View;

import android.app.Activity;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.lanredor.router.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConfirmDialogTest implements DialogCallback {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private Activity activity;
    private int confirmed = -1;
    private int cancelled = -1;

    @Override
    public void onDialogConfirm(int id) {
        confirmed = id;
    }

    @Override
    public void onDialogCancel(int id) {
        cancelled = id;
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** As ScanActivity builds it with flag 75, which sets a new password. */
    private ConfirmDialog passwordDialog(int flag) {
        ConfirmDialog dialog = new ConfirmDialog(activity, android.R.style.Theme_Dialog);
        dialog.setTitle("Router password");
        dialog.setAllowedChars(CHARS);
        dialog.setMaxLength(8);
        dialog.setSecondDigits(CHARS);
        dialog.setSecondMaxLength(8);
        dialog.setMessage("Set a password");
        dialog.buildInputView();
        dialog.setPasswordMode(true);
        dialog.setHint("Repeat it");
        dialog.setSecondVisible(true);
        dialog.hideCancelButton();
        dialog.setCallback(this, flag);
        dialog.show();
        return dialog;
    }

    private static EditText field(ConfirmDialog dialog, int id) {
        return (EditText) dialog.findViewById(id);
    }

    @Test
    public void newPasswordTakesInputAndConfirmation() {
        ConfirmDialog dialog = passwordDialog(75);
        EditText input = field(dialog, R.id.dialog_input);
        EditText confirm = field(dialog, R.id.dialog_confirm_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_cancel).getVisibility());
        int password = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
        assertEquals(password, input.getInputType());
        assertEquals(password, confirm.getInputType());

        // Characters outside the allowed set are dropped, and the length is capped.
        input.setText("pass word#123456");
        confirm.setText("password");
        assertEquals("password", dialog.getInput());
        assertEquals("password", dialog.getConfirmInput());

        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(75, confirmed);
        assertEquals(-1, cancelled);
    }

    @Test
    public void plainDialogReportsCancel() {
        ConfirmDialog dialog = new ConfirmDialog(activity, android.R.style.Theme_Dialog);
        dialog.setTitle("Reboot");
        dialog.setMessage("Reboot the router?");
        dialog.setCallback(this, 0);
        dialog.show();
        assertEquals(View.GONE, field(dialog, R.id.dialog_input).getVisibility());
        dialog.findViewById(R.id.dialog_cancel).performClick();
        assertEquals(0, cancelled);
        assertEquals(-1, confirmed);
    }
}
