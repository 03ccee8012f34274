/*
 * Builds its whole layout in code in onCreate: a grey column holding a white ListView of the names
 * and, 8 dp below it, a 48 dp 取消 row, so the grey shows as a gap between them. The window is
 * pinned to the bottom at full width. The dialog is itself the list's click listener and passes
 * all four click arguments on to SelectDialogListener.
 */
package com.veltanex.veltanex.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the given names with a 取消 row under them. Tapping a name dismisses the
 * dialog and reports its position to the listener; 取消 only dismisses.
 */
public class SelectDialog extends Dialog implements AdapterView.OnItemClickListener {

    /**
     * Receives the ListView's own click arguments unchanged; position is an index into names.
     */
    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private final Activity activity;
    private final SelectDialogListener listener;
    private final List<String> names;

    public SelectDialog(Activity activity, int themeResId, SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        this.activity = activity;
        this.listener = listener;
        this.names = names;
        // A touch outside the window cancels the dialog, which also dismisses it.
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: density 2 gives a 96 px row and a 16 px gap.
        int rowHeight = (int) (48 * density);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        ListView listView = new ListView(activity);
        listView.setBackgroundColor(Color.WHITE);
        // simple_list_item_1 supplies the row layout and text1 the TextView each name is written
        // into.
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, android.R.id.text1, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The dialog theme is dark; the rows sit on white, so their text is set dark here.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setTextColor(0xFF333333);
                view.setGravity(Gravity.CENTER);
                return view;
            }
        });
        listView.setOnItemClickListener(this);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(activity);
        cancel.setText("取消");
        cancel.setTextSize(16);
        cancel.setTextColor(0xFF333333);
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackgroundColor(Color.WHITE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not run an OnCancelListener.
                dismiss();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        cancelParams.topMargin = (int) (8 * density);
        root.addView(cancel, cancelParams);
        setContentView(root);

        Window window = getWindow();
        if (window != null) {
            // Set after setContentView on the window's attributes so the sheet sits at the bottom
            // and spans the screen width instead of the default dialog width.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before calling back; with a null listener a tap only closes the sheet.
        dismiss();
        if (listener != null) {
            listener.onItemClick(parent, view, position, id);
        }
    }
}
