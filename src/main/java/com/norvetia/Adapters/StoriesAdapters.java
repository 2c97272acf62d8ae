/*
 * Binds story items to rows of a RecyclerView list. Each row shows a title and, when the item's
 * URL is non-empty, an image loaded from that URL. Tapping a row opens ShowStoryActivity with that
 * story's text and title. The adapter keeps the list handed to its constructor rather than copying
 * it, so a caller that appends to that list and then calls notifyDataSetChanged gets new rows, as
 * DashboardFragment does. NewsViewHolder looks each row's views up once, so binding only fills
 * them.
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

import com.bumptech.glide.Glide;
import com.norvetia.Models.GetStoriesItem;
import com.norvetia.R;
import com.norvetia.ShowStoryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoriesAdapters extends RecyclerView.Adapter<StoriesAdapters.NewsViewHolder> {

    Context context;
    /**
     * Shared by reference with the owner: getItemCount and every binding read it live, so its
     * contents must not change without a matching notify call.
     */
    ArrayList<GetStoriesItem> articles;

    public StoriesAdapters(Context context, ArrayList<GetStoriesItem> articles) {
        this.context = context;
        this.articles = articles;

    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view= LayoutInflater.from(context).inflate(R.layout.row_layout_stories, viewGroup, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {

        holder.tvName.setText(articles.get(position).getTittle().toString());

        // An empty URL skips image loading, and a null URL throws NullPointerException at isEmpty.
        if (!articles.get(position).getUrl().isEmpty()){

            Picasso.get().load(articles.get(position).getUrl()).into(holder.iv_video);
            Glide.with(context)
                    .load(articles.get(position).getUrl())
                    .centerCrop()
                    .placeholder(R.drawable.image_placeholder)
                    .into(holder.iv_video);

        }

        holder.rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i=new Intent(context, ShowStoryActivity.class);
                // ShowStoryActivity receives the story text under the key "story" and the title
                // under the key "tittle".
                i.putExtra("story",articles.get(position).getStory());
                i.putExtra("tittle",articles.get(position).getTittle());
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

            tvName=itemView.findViewById(R.id.tv_tittle);
            iv_video=itemView.findViewById(R.id.iv_video);
            rl_video=itemView.findViewById(R.id.rl_video);

        }
    }
}
