/*
 * Caches the image, name and views children of one subject or chapter row when the holder is
 * built, so binding a recycled row needs no further lookups.
 */
package com.zenteno.bscphychology;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the subject and chapter lists (onecate_layout).
 */
public class MyHolderGen extends RecyclerView.ViewHolder {
    public View view;
    public ImageView imageView;
    public TextView name, views;

    public MyHolderGen(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        // A null here means the inflated layout has no view with that id.
        imageView = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        views = itemView.findViewById(R.id.views);
    }
}
