package core.internal.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.kovdev.core.R;

import core.app.ThemeApp;

import javax.inject.Inject;

/**
 * Icon search suggestions: each row shows the icon of column "res" and the text of column "title".
 */
public class SearchAdapter extends CursorAdapter {
    @Inject LayoutInflater layoutInflater;

    public SearchAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
        ThemeApp.inject(this, context);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return layoutInflater.inflate(R.layout.list_item_search, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(cursor.getInt(cursor.getColumnIndex("res")));
        ((TextView) view.findViewById(R.id.title)).setText(cursor.getString(cursor.getColumnIndex("title")));
    }
}
