package com.lorrorio.lm317calculator;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists the NAME of every row of one saved-results table. A tap opens ViewAllData with the row's
 * columns after NAME as Value1, Value2, ...; a long press deletes every row of that name.
 */
public abstract class SavedListActivity extends AppCompatActivity {
    ListView listView;
    DatabaseHandler databaseHandler;

    abstract Cursor getListContent();

    abstract Cursor getItem(String name);

    abstract void deleteData(String name);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        databaseHandler = new DatabaseHandler(this);
        listView = findViewById(R.id.listView);
        loadList();

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Cursor data = getItem((String) parent.getItemAtPosition(position));
            if (data.moveToFirst()) {
                Intent intent = new Intent(this, ViewAllData.class);
                // Columns 0 and 1 are ID and NAME; the saved values follow in table order.
                for (int column = 2; column < data.getColumnCount(); column++) {
                    intent.putExtra("Value" + (column - 1), data.getString(column));
                }
                startActivity(intent);
            }
            data.close();
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            deleteData((String) parent.getItemAtPosition(position));
            loadList();
            return true;
        });
    }

    private void loadList() {
        ArrayList<String> names = new ArrayList<>();
        Cursor data = getListContent();
        while (data.moveToNext()) {
            names.add(data.getString(data.getColumnIndexOrThrow("NAME")));
        }
        data.close();
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }

    //Action bar Up button closes this screen
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
