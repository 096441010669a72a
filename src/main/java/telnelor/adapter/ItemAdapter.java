/*
 * Adapter that shows HomeItem objects as grid cells on tablets or list rows on phones, each with a
 * thumbnail, title and price. getView reuses a recycled view when given one; otherwise it inflates
 * the layout chosen by the is_tab resource. It then binds the item at that position. The suffix
 * string from the constructor is appended to every price shown.
 */
package telnelor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.handybuzz.bharat.R;

import java.util.ArrayList;

import telnelor.data.HomeItem;
import telnelor.cache.ImageLoader;

public class ItemAdapter extends BaseAdapter {

	Context context;
	ArrayList items;
	String suffix;
	ImageView imageView;
	ImageLoader imageLoader;
	TextView titleView, priceView;

	public ItemAdapter(Context context, ArrayList items, String suffix) {
		super();

		this.context = context;
		this.items = items;
		this.suffix = suffix;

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
			// is_tab is a resource value fixed for the running configuration, so recycled views
			// always come from the same layout.
			if (context.getResources().getBoolean(R.bool.is_tab)) {
				view = (RelativeLayout) li.inflate(R.layout.grid_item_lay,
						parent,false);

			} else {
				view = (RelativeLayout) li.inflate(R.layout.listitemdisplay,
						parent,false);

			}

		}
		AQuery aq1 = new AQuery(context);

		imageView = (ImageView) view.findViewById(R.id.imageView1);

		// The thumbnail is cached in memory and on disk and scaled to a 200-pixel target width,
		// with no fallback image.
		aq1.id(imageView).image(((HomeItem) items.get(position)).getThumbUrl(),
				true, true, 200, 0);
		ProgressBar progressBar = (ProgressBar) view
				.findViewById(R.id.progressBar1);

		titleView = (TextView) view.findViewById(R.id.textView1);
		titleView.setText(((HomeItem) items.get(position)).getTitle());
		priceView = (TextView) view.findViewById(R.id.textView2);
		// Throws if the price is null. A price of exactly "0.00" shows no price.
		if (!((HomeItem) items.get(position)).getPrice().equals("0.00")) {
			// For a price of "12.50" and suffix s, the text is "12.50" followed directly by s,
			// with no separator added.
			priceView
					.setText(((HomeItem) items.get(position)).getPrice() + suffix);
		} else {
			priceView.setText("");
		}

		return view;

	}

}
