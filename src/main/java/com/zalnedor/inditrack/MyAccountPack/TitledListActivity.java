/*
 * Base screen for the list pages. onCreate inflates the shared layout and looks up the message and
 * list views, so a subclass must call super.onCreate before setListTitle, showRows or showMessage.
 */
package com.zalnedor.inditrack.MyAccountPack;

import MYView.TView;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnedor.inditrack.R;

import java.util.List;

/** A screen with a title and a list of text rows, or a message when there are none. */
public abstract class TitledListActivity extends AppCompatActivity {
    private TView listEmpty;
    private ListView listRows;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_titled_list);
        listEmpty = findViewById(R.id.listEmpty);
        listRows = findViewById(R.id.listRows);
    }

    protected void setListTitle(String title) {
        ((TView) findViewById(R.id.listTitle)).setText(title);
    }

    protected void showRows(List<String> rows) {
        listEmpty.setVisibility(View.GONE);
        // Hides the message and swaps in a new adapter, so each call shows only the rows just
        // given.
        listRows.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
    }

    protected void showMessage(String message) {
        // Any earlier rows stay in the list; only the message view changes.
        listEmpty.setText(message);
        listEmpty.setVisibility(View.VISIBLE);
    }
}
