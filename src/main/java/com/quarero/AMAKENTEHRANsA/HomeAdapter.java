/*
 * Binds each asset image string to a square grid cell showing the decoded bitmap and a favorite
 * star. On each bind the star reads the "fav" JSON from AppContext.prefs; a tap on it adds or
 * removes that image string in Fav_Array.favorites and writes the whole list back as JSON. The tag
 * "gray" or "yellow" on the star records which state it shows and decides whether the next tap
 * adds or removes. Taps on the rest of the cell are passed by position to the registered
 * OnImageClickListener.
 */
package com.quarero.AMAKENTEHRANsA;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List<String> mImages;
	private int mGridItemWidth;
	private int mGridItemHeight;

	public ImageView mImageView;


	private OnImageClickListener mOnImageClickListener;

	public interface OnImageClickListener {
		void onImageClick(int position);
	}

	/**
	 * Keeps the caller's list itself, so later changes to it show on the next bind; ids are stable
	 * because getItemId returns the position.
	 */
	public HomeAdapter(List<String> images) {
		setHasStableIds(true);
		mImages = images;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.home_favorite_adapter, viewGroup, false);
		// Each cell gets a third of the screen width on both sides, giving a square.
		v.setLayoutParams(getGridItemLayoutParams(v));
		return new ImageViewHolder(v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {


		final ImageViewHolder holder = (ImageViewHolder) viewHolder;
		final String image = mImages.get(position);
		InputStream inputstream = null;

		try {
			inputstream = AppContext.GlobalContext.getAssets().open(image.replaceAll("file:///android_asset/", ""));

		} catch (IOException e) {

			e.printStackTrace();
		}

		Bitmap bitmap = BitmapFactory.decodeStream(inputstream);
		try {
			if (inputstream != null) inputstream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// use the image view of the holder being bound, not the last one created
		mImageView = holder.itemView.findViewById(R.id.iv);
		mImageView.setImageBitmap(bitmap);

		String json = AppContext.prefs.getString("fav", null);
		// Non-zero whenever any text is stored, including "[]", which then parses to an empty list
		// and leaves the star gray.
		int count= json !=null && !json.isEmpty() ? json.length():0;


		if (count!=0) {

			Gson gson = new Gson();
			json = AppContext.prefs.getString("fav", null);
			Type type = new TypeToken<ArrayList<String>>() {
			}.getType();
			Fav_Array.favorites = gson.fromJson(json, type);


			if (Fav_Array.favorites.contains(mImages.get(position))) {
				holder.faved.setImageResource(R.drawable.btn_faved);
				holder.faved.setTag("yellow");

			} else {

				holder.faved.setImageResource(R.drawable.btn_fave);
				holder.faved.setTag("gray");
			}
		}
		else
		{
			holder.faved.setTag("gray");
			holder.faved.setImageResource(R.drawable.btn_fave);

		}

		holder.faved.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String imagePath = mImages.get(position);
				// The tag set during bind or by the previous tap, not the list itself, decides
				// whether this tap adds or removes.
				if (holder.faved.getTag().equals("gray")) {
					int size= Fav_Array.favorites !=null && !Fav_Array.favorites.isEmpty() ? Fav_Array.favorites.size():0;


					// As in HomeActivity, the list is reloaded from prefs only when the in-memory
					// copy is non-empty.
					if (size!=0){

						Gson gson = new Gson();
						String json = AppContext.prefs.getString("fav", null);
						Type type = new TypeToken<ArrayList<String>>() {
						}.getType();
						Fav_Array.favorites = gson.fromJson(json, type);
					}

					Fav_Array.favorites.add(imagePath);

					// After each change the whole list is serialized back under "fav"; apply()
					// writes it to storage asynchronously.
					SharedPreferences.Editor editor = AppContext.prefs.edit();
					Gson gson = new Gson();
					String json = gson.toJson(Fav_Array.favorites);
					editor.putString("fav", json);
					editor.apply();

					holder.faved.setImageResource(R.drawable.btn_faved);
					holder.faved.setTag("yellow");
				} else {


					// Removes the first matching string, then rewrites the stored copy the same
					// way as an add.
					Fav_Array.favorites.remove(imagePath);

					SharedPreferences.Editor editor = AppContext.prefs.edit();
					Gson gson = new Gson();
					String json = gson.toJson(Fav_Array.favorites);
					editor.putString("fav", json);
					editor.apply();

					holder.faved.setImageResource(R.drawable.btn_fave);
					holder.faved.setTag("gray");
				}
			}
		});


		Log.i("LOG4", "position " + position + "  image:    " + image.replaceAll("file:///android_asset/", ""));


		// The cell reports the position it was bound with; nothing happens if no listener is set.
		holder.mFrameLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {


				if (mOnImageClickListener != null) {
					mOnImageClickListener.onImageClick(position);
				}
			}
		});


	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Returning the position gives every position its own view type, so RecyclerView never reuses
	 * a cell for a different position.
	 */
	@Override
	public int getItemViewType(int position) {
		return position;
	}

	@Override
	public int getItemCount() {
		return mImages != null ? mImages.size() : 0;
	}

	public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
		mOnImageClickListener = onImageClickListener;
	}

	private ViewGroup.LayoutParams getGridItemLayoutParams(View view) {
		final ViewGroup.LayoutParams lp = view.getLayoutParams();
		final int screenWidth = Utils.getScreenWidth(view.getContext());
		// Integer division, so for example a 1080-pixel-wide screen gives 360 by 360 cells.
		mGridItemWidth = screenWidth / 3;
		mGridItemHeight = screenWidth / 3 ;
		lp.width = mGridItemWidth;
		lp.height = mGridItemHeight;
		return lp;
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder {

		private final FrameLayout mFrameLayout;
		private final ImageView faved;


		public ImageViewHolder(View view) {
			super(view);
			// mImageView is shared across the adapter and is set again in onBindViewHolder for the
			// cell being bound.
			faved = view.findViewById(R.id.fav);

			mImageView = view.findViewById(R.id.iv);

			mFrameLayout = view.findViewById(R.id.fl);

		}

	}
}
