/*
 * Builds the dialog's view from a layout, titles it with the fragment tag and wires OK and Cancel.
 * OK needs the host activity to implement EditInputLister, because it casts getActivity to that
 * type and would throw ClassCastException otherwise.
 */
package www.ginlong.ac_coupled_android.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import www.ginlong.ac_coupled_android.R;

/**
 * A dialog with one text field, titled with its fragment tag. OK hands the text to the activity,
 * which implements EditInputLister, and closes; Cancel only closes.
 */
public class EditNameDialog extends DialogFragment {

    public interface EditInputLister {
        void onEditInputComplete(String contents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_dialog_edit, container, false);
        // The title set below comes from getTag, the tag given when the dialog was shown.
        final EditText edit = (EditText) view.findViewById(R.id.edit_change_name);
        ((TextView) view.findViewById(R.id.tv_name)).setText(getTag());
        edit.setHint(R.string.input_name);
        ((Button) view.findViewById(R.id.btn_ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((EditInputLister) getActivity()).onEditInputComplete(edit.getText().toString());
                // The text goes to the activity before the dismissal, exactly as typed, with no
                // trimming or check for an empty value.
                dismiss();
            }
        });
        ((Button) view.findViewById(R.id.btn_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
