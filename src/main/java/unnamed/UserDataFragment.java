package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.telmerex.www.radvidfree.R;

import java.util.ArrayList;

/**
 * The user numbers section: the comma-separated values typed in user_data are saved under a name
 * (DialogClickHandler's default kind inserts a new name and updates a known one), a saved set is
 * deleted after a confirm (DialogClickHandler 4), and the list shows the saved names; tapping one
 * loads its values. The sets become draw pools in the home section's spn_options.
 */
public final class UserDataFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {
    public DatabaseHelper database;
    public View rootView;
    public HostActivity context;
    public EditText userDataInput;
    public ListView listView;
    // The name last saved or tapped: the save dialog offers it and delete removes it.
    public String selectedName = "";

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_user_data, container, false);
        this.context = getHostActivity();
        this.database = new DatabaseHelper(this.context);
        this.userDataInput = this.rootView.findViewById(R.id.user_data);
        this.listView = this.rootView.findViewById(android.R.id.list);
        this.listView.setOnItemClickListener(this);
        this.rootView.findViewById(R.id.btn_user_save).setOnClickListener(this);
        this.rootView.findViewById(R.id.btn_user_delete).setOnClickListener(this);
        reloadItems("");
        return this.rootView;
    }

    /**
     * Refreshes the list of saved names and selects name; "" (after a delete) also empties the
     * values field.
     */
    public final void reloadItems(String name) {
        ArrayList names = this.database.query(17, "order by iautoid", " tbl_userdefined ", 1);
        this.listView.setAdapter(new ArrayAdapter(this.context, R.layout.list_txt_view, names));
        this.selectedName = name;
        if (name.equals("")) {
            this.userDataInput.setText("");
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Same order as the list, so the row at position holds the tapped name's values.
        ArrayList values = this.database.query(17, "order by iautoid", " tbl_userdefined ", 2);
        this.selectedName = parent.getItemAtPosition(position).toString();
        this.userDataInput.setText((String) values.get(position));
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_user_save) {
            View dialogView = this.context.getLayoutInflater().inflate(R.layout.dialog_file_name, null);
            ((EditText) dialogView.findViewById(R.id.file_name)).setText(this.selectedName);
            new AlertDialog.Builder(this.context).setTitle("Save the values as").setView(dialogView)
                    .setPositiveButton("Save", new DialogClickHandler(this, 5, dialogView)).setNegativeButton("Cancel", new DismissClickListener(0)).show();
        } else if (this.selectedName.equals("")) {
            Toast.makeText(this.context, "Please select a saved set from the list first.", Toast.LENGTH_SHORT).show();
        } else {
            new AlertDialog.Builder(this.context).setMessage("Delete " + this.selectedName + " ?")
                    .setPositiveButton("yes", new DialogClickHandler(this, 4, this.selectedName)).setNegativeButton("No", new DismissClickListener(7)).show();
        }
    }
}
