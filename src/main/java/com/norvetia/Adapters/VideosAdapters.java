/*
 * Binds video items to RecyclerView rows. Each row shows a thumbnail, loaded with Picasso when its
 * URL is non-empty. Tapping a row starts ShowVideoActivity with the item's video id under the
 * "url" extra. The adapter reads the list handed to its constructor directly, so HomeFragment can
 * add items to that same list and call notifyDataSetChanged to show them. NewsViewHolder looks up
 * each row's image and clickable layout once.
 */
package com.norvetia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvetia.Models.GetVideosItem;
import com.norvetia.R;
import com.norvetia.ShowVideoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAdapters extends RecyclerView.Adapter<VideosAdapters.NewsViewHolder> {

    Context context;
    /**
     * The same list object the owning fragment fills; its size and contents are read at bind time.
     */
    ArrayList<GetVideosItem> articles;

    public VideosAdapters(Context context, ArrayList<GetVideosItem> articles) {
        this.context = context;
        this.articles = articles;

    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(context).inflate(R.layout.row_layout_videos, viewGroup, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {

        // A null thumbnail URL throws here, while an empty one leaves the image view as it was.
        if (!articles.get(position).getVideoThumb().isEmpty()){

            Picasso.get().load(articles.get(position).getVideoThumb()).into(holder.iv_video);

        }

        holder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(context, ShowVideoActivity.class);
                i.putExtra("url",articles.get(position).getVideoId());
                context.startActivity(i);

            }
        });


    }

    @Override
    public int getItemCount() {

        return articles.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;
        ImageView iv_video;
        RelativeLayout rl_video;
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);

            iv_video=itemView.findViewById(R.id.iv_video);
            rl_video=itemView.findViewById(R.id.rl_video);

        }
    }
}
