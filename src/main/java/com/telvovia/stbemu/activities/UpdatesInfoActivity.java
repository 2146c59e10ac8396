/*
 * Lists the stored app updates through an UpdateListAdapter, with a checkbox that also shows the
 * ignored ones. Both the item-click handler and the checkbox listener are given that adapter, so
 * the list state they act on lives in one place.
 */
package com.telvovia.stbemu.activities;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.telvovia.stb.emu.pro.R;

import unnamed.ItemClickHandler;
import unnamed.SwitchingCheckedChangeListener;
import unnamed.UpdateListAdapter;

/** Lists the stored app updates, with a switch that also shows the ignored ones. */
public final class UpdatesInfoActivity extends AppCompatActivity {

    public static final class UpdatesPanel {
        public static final int DEFAULT_FLAGS = 0;
    }

    public static final class UpdatesScreen {
        public static final int unusedIntConstant = 0;
    }

    public UpdateListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updates_info);
        adapter = new UpdateListAdapter(this);
        ListView list = findViewById(R.id.updates_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new ItemClickHandler(adapter, 1));
        CheckBox showIgnored = findViewById(R.id.updates_show_ignored);
        showIgnored.setOnCheckedChangeListener(new SwitchingCheckedChangeListener(adapter, 1));
    }
}
