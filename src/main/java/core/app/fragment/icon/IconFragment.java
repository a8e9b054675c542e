package core.app.fragment.icon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.kovdev.core.R;

import core.app.ThemeApp;
import core.internal.app.BaseActivity;
import core.internal.node.Icon;
import core.internal.node.IconCategory;
import core.internal.util.IntentUtil;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

/**
 * One page of the icon pager: a grid of the icons of the category passed under "data".
 */
public class IconFragment extends Fragment {
    @Inject LayoutInflater layoutInflater;

    GridView mGridView;

    final AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only a picker (started for a result) takes the icon back.
            if (((BaseActivity) getActivity()).isInActionMode()) {
                IntentUtil.endWithIcon(getActivity(), (Icon) parent.getItemAtPosition(position));
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_icon, container, false);
        mGridView = (GridView) v.findViewById(R.id.grid);
        mGridView.setOnItemClickListener(onItemClickListener);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ThemeApp.inject(this, getActivity());

        IconCategory iconCategory = Parcels.unwrap(getArguments().getParcelable("data"));
        mGridView.setAdapter(new Adapter(layoutInflater, iconCategory.iconList));
    }

    static class Adapter extends BaseAdapter {
        final LayoutInflater inflater;
        final List<Icon> data;

        public Adapter(LayoutInflater layoutInflater, List<Icon> iconList) {
            inflater = layoutInflater;
            data = iconList;
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Icon getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView v = (ImageView) (convertView == null ? inflater.inflate(R.layout.list_item_icon, parent, false) : convertView);
            v.setImageResource(getItem(position).res);
            return v;
        }
    }
}
