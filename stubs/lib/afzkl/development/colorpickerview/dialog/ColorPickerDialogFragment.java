// Stand-in for the ColorPickerView library (afzkl.development.colorpickerview), which no registry serves.
package afzkl.development.colorpickerview.dialog;

/**
 * The colour picker dialog under its plain name: the same picker as
 * {@link afzkl.development.colorpickerview.a.a}, reporting to a hosting activity that implements
 * {@link ColorPickerDialogListener}.
 */
public class ColorPickerDialogFragment extends afzkl.development.colorpickerview.a.a {

    public interface ColorPickerDialogListener extends a_2 {
    }

    public static ColorPickerDialogFragment newInstance(int dialogId, String title, String okText, int initialColor, boolean showAlpha) {
        return arguments(new ColorPickerDialogFragment(), dialogId, title, initialColor);
    }
}
