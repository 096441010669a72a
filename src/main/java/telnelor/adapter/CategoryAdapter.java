/*
 * List adapter that shows each CatalogEntry as a row with its title and an icon fetched by URL
 * through AQuery. A row is inflated from R.layout.listitem only when no recycled view is supplied,
 * then filled from the entry at the given position.
 */
package telnelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.model.CatalogEntry;
import telnelor.cache.ImageLoader;

public class CategoryAdapter extends BaseAdapter {

	Context context;
	/**
	 * Raw list; getView casts each element to CatalogEntry, so any other type here throws
	 * ClassCastException.
	 */
	ArrayList items;
	ImageView iconView;
	/**
	 * Created but never used by this adapter; icons load through AQuery instead.
	 */
	ImageLoader imageLoader;
	TextView titleView;
	public CategoryAdapter(Context context, ArrayList items) {
		super();

		this.context = context;
		this.items = items;
		imageLoader = new ImageLoader(context);

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = (RelativeLayout) li.inflate(R.layout.listitem, parent, false);

		}

		// A new AQuery is built for every row bind.
		AQuery aq1 = new AQuery(context);
		// titleView and iconView are fields overwritten on every bind, so they only ever refer to
		// the last row bound.
		titleView = (TextView) view.findViewById(R.id.title);
		titleView.setText(((CatalogEntry) items.get(position)).getTitle());
		iconView = (ImageView) view.findViewById(R.id.icon_menu);
		// AQuery arguments: memory and file caching on, a target width of 300 pixels, and fallback
		// resource 0, meaning no fallback image.
		aq1.id(iconView).image(((CatalogEntry) items.get(position)).getIcon(), true, true,
				300, 0);

		return view;

	}

}
