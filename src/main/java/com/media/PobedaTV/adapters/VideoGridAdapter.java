/*
 * Binds videos to grid cells with a poster, title and genre. Items flagged as previous-page or
 * next-page markers show only a text label, read once from resources in the constructor. Ordinary
 * videos load their poster through the shared ImageLoader and colour their title by favourite
 * status. Items are added in list order, and getVideos copies them back out, markers included.
 */
package com.media.PobedaTV.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.media.PobedaTV.R;
import com.media.PobedaTV.base.Video;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class VideoGridAdapter extends ArrayAdapter<Video> {
    /**
     * Index 0 is the colour for favourite titles, read by Color.parseColor; index 1 is the service
     * name passed to getSystemService.
     */
    private static final String[] strings = {decode(prepare("")), decode(prepare(""))};
    private String nextPageLabel;
    private Context context;
    private String prevPageLabel;
    private DisplayImageOptions displayOptions;

    public VideoGridAdapter(Context context, ArrayList<Video> data){
        super(context, R.layout.vod_grid_item);

        this.context = context;

        Resources res = context.getResources();

        prevPageLabel = res.getString(R.string.prev_page);
        nextPageLabel = res.getString(R.string.next_page);

        // resetViewBeforeLoading keeps a recycled cell from showing the previous poster; images
        // are cached in memory and on disc and stretched to the view.
        displayOptions = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading()
                .cacheInMemory()
                .cacheOnDisc()
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();

        for(int i = 0; i < data.size(); ++i) {
            this.add(data.get(i));
        }

    }

    public ArrayList<Video> getVideos(){
        ArrayList<Video> videos = new ArrayList<Video>();

        for (int i = 0; i < this.getCount(); ++i) {
            videos.add(this.getItem(i));
        }

        return videos;
    }

    public void clearAll(){
        this.clear();
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        VideoGridHolder rowData = null;

        getItemViewType(position);
        // Any recycled view holding a VideoGridHolder is reused; each field below is set again on
        // every bind.
        if (convertView != null && convertView.getTag() instanceof VideoGridHolder){
            rowData = (VideoGridHolder) convertView.getTag();
        } else {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(strings[1]);

            rowData = new VideoGridHolder();

            convertView = inflater.inflate(R.layout.vod_grid_item, null);

            rowData.icon = (ImageView) convertView.findViewById(R.id.cover);
            rowData.title = (TextView) convertView.findViewById(R.id.title);
            rowData.description = (TextView) convertView.findViewById(R.id.genre);

            convertView.setTag(rowData);
        }

        Video rowObject = getItem(position);

        if (rowObject != null){
            if (rowData.icon != null){
                // Marker cells clear the image so a recycled cell does not keep an old poster.
                if (rowObject.isPrevPage() || rowObject.isNextPage()){
                    rowData.icon.setImageDrawable(null);
                } else {
                    ImageLoader.getInstance().displayImage(rowObject.getPosterUrl(), rowData.icon, displayOptions);
                }
            }

            if (rowData.title != null){
                // The previous-page flag is checked first, so an item with both flags shows the
                // previous-page label.
                if (rowObject.isPrevPage() || rowObject.isNextPage()){
                    rowData.title.setTextColor(Color.WHITE);
                    if (rowObject.isPrevPage()) {
                        rowData.title.setText(prevPageLabel);
                    }
                    else
                    {
                        rowData.title.setText(nextPageLabel);
                    }
                }
                else {
                    rowData.title.setText(rowObject.getDisplayName());
                    // The colour is set on every bind, favourite or not, so a recycled cell never
                    // keeps the last title's colour.
                    rowData.title.setTextColor(rowObject.isFavorite() ? android.graphics.Color.parseColor(strings[0]) : Color.WHITE );
                }
            }

            if (rowData.description != null){
                // The genre is set for marker items too.
                rowData.description.setText(rowObject.getGenre());
            }
        }

        return convertView;
    }

    /**
     * Each char is XORed in place with key[i % 5], so the passed array is changed, and the result
     * is interned.
     */
    private static String decode(char[] cipherText) {
        int modLen = 5;

        char[] key = new char[]{12, 96, 84, 38, 87};

        for(int i = 0; cipherText.length > i; ++i) {
            cipherText[i] = (char)(cipherText[i] ^ key[i % modLen]);
        }

        return (new String(cipherText)).intern();
    }

    /**
     * A single-character input has that character XORed with 87 before decode runs.
     */
    private static char[] prepare(String s) {
        char[] result = s.toCharArray();
        if(result.length == 1) {
            result[0] = (char)(result[0] ^ 87);
        }

        return result;
    }
}
