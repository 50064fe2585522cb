// Stand-in for ImageWatcher (ch.ielse.view.imagewatcher, not served by any registry): a full-screen pager over a group of pictures.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

/**
 * Hidden until show; then it covers its area in black and pages through the pictures, each asked
 * of the Loader. A tap hides it, a long press goes to the OnPictureLongPressListener.
 */
public class ImageWatcher extends FrameLayout {

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView pictureView, String url, int pos);
    }

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadFailed(Drawable errorDrawable);
    }

    private final ViewPager pager;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    private Loader loader;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setVisibility(GONE);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Keeps the pictures clear of a status bar of this height drawn over the window.
     */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        longPressListener = listener;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Shows urls, starting at the one of the clicked thumbnail in imageGroup; the thumbnails serve
     * as placeholders while the pictures load.
     */
    public void show(ImageView clicked, final List<ImageView> imageGroup, final List<String> urls) {
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView picture = new ImageView(getContext());
                picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
                picture.setOnClickListener(v -> setVisibility(GONE));
                picture.setOnLongClickListener(v -> {
                    if (longPressListener != null) {
                        longPressListener.onPictureLongPress(picture, urls.get(position), position);
                    }
                    return true;
                });
                container.addView(picture);
                if (position < imageGroup.size()) {
                    picture.setImageDrawable(imageGroup.get(position).getDrawable());
                }
                if (loader != null) {
                    loader.load(getContext(), urls.get(position), new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            picture.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorImageRes != 0) {
                                picture.setImageResource(errorImageRes);
                            } else {
                                picture.setImageDrawable(errorDrawable);
                            }
                        }
                    });
                }
                return picture;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, imageGroup.indexOf(clicked)), false);
        // The pictures simply become visible here, whereas the ImageWatcher library opens them
        // with an animation out of the clicked thumbnail and lets them be zoomed or dragged away
        // to close.
        setVisibility(VISIBLE);
        bringToFront();
    }
}
