/*
 * Pages through photo and video items in a ViewPager, inflating one detail view per position and
 * loading its image from the item's file path. The adapter keeps its own copy of the item list, so
 * removeItem changes only this copy. Because getItemPosition returns POSITION_NONE, every removal
 * rebuilds all pages. Each page view is its own key object.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quameza.app.bean.privatephoto.IPhotoItem;
import com.quameza.app.bean.privatephoto.VideoItem;
import com.cloud.wifi.fifth.app.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoDetailPagerAdapter extends PagerAdapter {

    public List<IPhotoItem> items;
    public Context context;

    public PhotoDetailPagerAdapter(Context context, List<IPhotoItem> list) {
        this.context = context;
        // Copies the list into a new one, so the caller's later changes to its list don't shift
        // pages; a null or empty list yields zero pages.
        items = new ArrayList<>();
        if (null != list && !list.isEmpty()) {
            items.addAll(list);
        }
    }

    public IPhotoItem getItem(int position) {
        // A position outside 0 to count minus 1 returns null instead of throwing.
        if (position >= 0 && position < getCount()) {
            return items.get(position);
        }
        return null;
    }

    public void removeItem(IPhotoItem item) {
        if (item == null) {
            return;
        }
        items.remove(item);
        // Combined with POSITION_NONE, this rebuilds every page, so the removed item's page goes
        // away.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        container.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup parent, int position) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_private_photo_detail, parent, false);

        IPhotoItem item = this.getItem(position);
        // A view is still added and returned, so the pager holds a matching object for this
        // position even with no item.
        if (item == null) {
            parent.addView(view);
            return view;
        }

        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivVideoPlay = view.findViewById(R.id.iv_video_play);

        // The play icon appears only for VideoItem, and tapping it opens the item's file path.
        ivVideoPlay.setVisibility(item instanceof VideoItem ? View.VISIBLE : View.GONE);
        ivVideoPlay.setOnClickListener(v -> DeviceUtils.playVideo(parent.getContext(), item.getFilePath()));

        // An image load failure is logged, but the page is still added without an image.
        try {
            ImageUtils.loadImage(context, ivImg, item.getFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Tagging the view with its item lets other code find which item a page shows.
        view.setTag(item);
        parent.addView(view);
        return view;
    }

    // Forces every page to be rebuilt after notifyDataSetChanged()
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid only because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
