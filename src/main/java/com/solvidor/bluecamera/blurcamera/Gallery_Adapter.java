/*
 * Backs a GridView of image file paths, loading each cell's thumbnail with Glide, centre-cropped.
 * The two-argument constructor stores the list and also publishes it to the static
 * sharedFilePaths, which getCount reads. A one-argument instance, as used by DisplayImage,
 * therefore reports the size of the most recent two-argument list. getItem and getView instead
 * read this instance's own filePaths.
 */
package com.solvidor.bluecamera.blurcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvidor.bluecamera.R;

import java.io.File;
import java.util.ArrayList;

public class Gallery_Adapter extends BaseAdapter {

	Context context;
	LayoutInflater inflater;
	ArrayList<String> filePaths = new ArrayList<String>();
	/**
	 * Shared by every instance; each two-argument construction replaces it.
	 */
	static ArrayList<String> sharedFilePaths = new ArrayList<String>();
	File[] listFile;
	String applicationname;
	final int THUMBSIZE = 110;

	public Gallery_Adapter(Context context) {
		// Leaves inflater null and filePaths empty, so getView and getItem only work on instances
		// built with the two-argument constructor.
		this.context = context;

	}

	public Gallery_Adapter(Context context, ArrayList<String> filePaths) {

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.context = context;
		this.filePaths = filePaths;
		sharedFilePaths = filePaths;

	}

	@Override
	public int getCount() {
		return sharedFilePaths.size();
	}

	@Override
	public String getItem(int position) {
		return filePaths.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;

		// A recycled row keeps its ViewHolder in the tag, which skips inflating and findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.custom_gallery_grid_item, null);
			holder.imageview = (ImageView) convertView
					.findViewById(R.id.grid_item);

			convertView.setTag(holder);

		}

		else {
			holder = (ViewHolder) convertView.getTag();
		}

		Bitmap source = BitmapFactory.decodeFile(filePaths
				.get(position));
		ThumbnailUtils.extractThumbnail(source, THUMBSIZE, THUMBSIZE);

		Glide.with(this.context)
				.load(filePaths.get(position))
				.centerCrop()
				.into(holder.imageview);
		return convertView;
	}

	class ViewHolder {
		ImageView imageview;
	}

}
