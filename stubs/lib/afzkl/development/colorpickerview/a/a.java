// Stand-in for the ColorPickerView library (afzkl.development.colorpickerview), which no registry serves.
package afzkl.development.colorpickerview.a;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bramerel.sticker.applex.a.ColorPickerDialog;

/**
 * The colour picker dialog, under the short name its callers use. It shows the app's own
 * colour wheel dialog and reports to the hosting activity, which implements {@link a_2}: the
 * colour on OK, and the dismissal. The dialog keeps its own OK label, and the wheel has no
 * alpha, so okText and showAlpha have no effect.
 */
public class a extends DialogFragment {

    public interface a_2 {
        void onColorSelected(int dialogId, int color);

        void onDialogDismissed(int dialogId);
    }

    public static a a(int dialogId, String title, String okText, int initialColor, boolean showAlpha) {
        return arguments(new a(), dialogId, title, initialColor);
    }

    protected static <T extends a> T arguments(T fragment, int dialogId, String title, int initialColor) {
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title);
        args.putInt("init_color", initialColor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int dialogId = getArguments().getInt("id");
        ColorPickerDialog dialog = new ColorPickerDialog(getActivity(), getArguments().getInt("init_color"),
                new ColorPickerDialog.ColorListener() {
                    @Override
                    public void onColorSelected(int color) {
                        ((a_2) getActivity()).onColorSelected(dialogId, color);
                    }
                });
        String title = getArguments().getString("title");
        if (title != null) {
            dialog.setTitle(title);
        }
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (getActivity() != null) {
            ((a_2) getActivity()).onDialogDismissed(getArguments().getInt("id"));
        }
    }
}
