/*
 * Binds each visit note to a comment row with its date, text, author name and a 200x200 author
 * avatar loaded with Glide, falling back to a default icon when the avatar URL is empty. When the
 * note carries an image, an attachment link is shown, and clicking it inflates a dialog and loads
 * that image into it. Otherwise the link is hidden and its click handler removed. The list is held
 * by reference, so getItemCount follows whatever mList holds at the time.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.PlanDetailModel;
import com.vallavik.whereworkssecurity.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

/**
 * Shows the notes taken on the visit itself (not on an agenda item) with author name, date and
 * image; the agenda notes' twin, AgendaCommentRecViewAdapter. An attachment link opens the attached
 * image in a dialog.
 */
public class VisitCommentRecViewAdapter extends RecyclerView.Adapter<VisitCommentRecViewAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Public and not copied: rows come straight from this list, so after changing it a caller has
     * to notify the adapter for the screen to match.
     */
    public ArrayList<PlanDetailModel> mList;
    DataBaseHelper db;

    public VisitCommentRecViewAdapter(Context context, ArrayList<PlanDetailModel> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_single_layout, parent, false);

        db = new DataBaseHelper(mContext);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        // Rows are recycled, so every view set here, including the attachment link's visibility
        // and click handler, is set on both branches; otherwise a row would keep the previous
        // note's state.
        final PlanDetailModel model = mList.get(i);

        viewHolder.comment_date.setText(model.visit_comment_sdt);
        viewHolder.visitComment.setText(model.visit_comment_note_desc);
        viewHolder.comment_username.setText(model.visit_comment_mem_name);

        String userImageUrl = model.visit_comment_sub_image;

        // An empty URL loads the default icon instead. Both branches use the same 200x200
        // centre-cropped request so rows look alike.
        if (userImageUrl.equals("")) {
            Glide.with(mContext)
                    .load(R.drawable.default_icon)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.comment_user_profileImage);
        } else {
            Glide.with(mContext)
                    .load(userImageUrl)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .centerCrop()
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.comment_user_profileImage);
        }

        // Both "" and the literal string "null" count as no attachment.
        String image = mList.get(i).visit_comment_image;

        if (!image.equals("") && !image.equals("null")) {
            // The attachment link is made visible only when an image exists.
            viewHolder.attachmentTV.setVisibility(View.VISIBLE);

            // Show the attached image in a dialog
            viewHolder.attachmentTV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final View dialogLayout = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);
                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(dialogLayout);
                    final android.app.AlertDialog alertDialog = builder.create();


                    ImageView messageImage = dialogLayout.findViewById(R.id.messageImageView);

                    // Loads the attachment with the same 200x200 centre crop as the avatar, so the
                    // dialog shows a cropped square rather than the whole picture.
                    Glide.with(mContext)
                            .load(image)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .centerCrop()
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(messageImage);

                    alertDialog.show();
                }
            });
        } else {
            viewHolder.attachmentTV.setVisibility(View.GONE);
            // The handler is cleared as well as hidden so a recycled row holds no reference to an
            // earlier note's image.
            viewHolder.attachmentTV.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView visitComment, comment_username, comment_date;
        CircleImageView comment_user_profileImage;
        TextView attachmentTV;


        /**
         * Looks up the row's views once when the holder is made, so binding does no findViewById.
         */
        public ViewHolder(View itemView) {
            super(itemView);

            visitComment = itemView.findViewById(R.id.visitComment);
            comment_username = itemView.findViewById(R.id.comment_username);
            comment_date = itemView.findViewById(R.id.comment_date);
            comment_user_profileImage = itemView.findViewById(R.id.comment_user_profileImage);
            attachmentTV = itemView.findViewById(R.id.attachmentTV);

            itemView.setTag(itemView);
        }
    }
}
