/*
 * Looks up the four child views of one book or video row once, when the holder is made, so binding
 * code can reuse them each time the row is recycled instead of searching again.
 */
package com.zenteno.bscphychology;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the book and video lists (post_layout, postvideo_layout).
 */
public class MyHolder extends RecyclerView.ViewHolder {
    public View view;
    public ImageView imageView;
    public TextView name, authar, viewsnotes;

    public MyHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        // Both row layouts must define these ids; findViewById returns null for any id a layout
        // lacks.
        imageView = itemView.findViewById(R.id.image);
        name = itemView.findViewById(R.id.name);
        authar = itemView.findViewById(R.id.author);
        viewsnotes = itemView.findViewById(R.id.views);
    }
}
