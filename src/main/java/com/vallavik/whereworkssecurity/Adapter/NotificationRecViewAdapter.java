/*
 * Shows notifications with their text, date and sender image, and sends a row tap to a screen
 * chosen by notification_type. A non-empty sub_image is loaded with Glide, and tapping the image
 * opens it in a dialog. Because holders are recycled, each bind resets image visibility, the arrow
 * and the row listener before setting them for the current item. Taps on types 18, 17 and 36 also
 * finish the hosting activity, and type 22 opens a fixed app URL in a browser. The filter shares
 * mList by reference.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.Contact.ContactsListActivity;
import com.vallavik.whereworkssecurity.Activities.Organization.OrganizationConsentActivity;
import com.vallavik.whereworkssecurity.Activities.RoutePlan.RouteListActivity;
import com.vallavik.whereworkssecurity.Activities.Sitrep.SitrepListActivity;
import com.vallavik.whereworkssecurity.Activities.Survey.SurveyListActivity;
import com.vallavik.whereworkssecurity.Activities.Visit.VisitPlanListActivity;
import com.vallavik.whereworkssecurity.CustomFilter.NotificationCustomFilter;
import com.vallavik.whereworkssecurity.Model.NotificationModel;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Constant;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class NotificationRecViewAdapter extends RecyclerView.Adapter<NotificationRecViewAdapter.ViewHolder> implements Filterable {

    private Context mContext;
    /**
     * Public and passed to NotificationCustomFilter, which works on this same list object.
     */
    public ArrayList<NotificationModel> mList;
    NotificationCustomFilter filter;

    public NotificationRecViewAdapter(Context mContext, ArrayList<NotificationModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public NotificationRecViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_single_layout, parent, false);
        final NotificationRecViewAdapter.ViewHolder holder = new NotificationRecViewAdapter.ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationRecViewAdapter.ViewHolder holder, final int position) {

        // Only the image URI is taken from this local; the text fields are read again from mList.
        final NotificationModel results = mList.get(position);

        holder.notification_Text.setText(mList.get(position).notification_text);
        holder.notification_date.setText(mList.get(position).notification_udt);
        final String imageUri = results.sub_image;
        // Reset on every bind because a type-22 tap sets it to INVISIBLE on this holder.
        holder.notification_user_profileImage.setVisibility(View.VISIBLE);

        // sub_image must not be null, because equals is called on it. An empty string resets the
        // image to the default icon and clears the tap-to-enlarge listener.
        if (!imageUri.equals("")) {
            // Loads at 200x200 with the loading drawable as both placeholder and error image, and
            // caches all versions on disk; the enlarge dialog repeats the same request.
            Glide.with(mContext).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading)
                    .override(200, 200).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.notification_user_profileImage);
            holder.notification_user_profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap inflates a new view and builds a new AlertDialog; imageUri is the
                    // final copy captured at bind time.
                    View messageImageView = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);
                    AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                    mBuilder.setView(messageImageView);
                    AlertDialog messageImage = mBuilder.create();
                    ImageView image = messageImageView.findViewById(R.id.messageImageView);
                    Glide.with(mContext).load(imageUri).placeholder(R.drawable.loading).error(R.drawable.loading)
                            .override(200, 200).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
                    messageImage.show();
                }
            });
        } else {
            // Clearing cancels any pending Glide load into this recycled view, so an earlier row's
            // image cannot arrive after the default icon is set.
            Glide.with(mContext).clear(holder.notification_user_profileImage);
            holder.notification_user_profileImage.setImageResource(R.drawable.default_icon);
            holder.notification_user_profileImage.setOnClickListener(null);
        }


        // Types 18, 9, 1, 12, 17, 36 and 22 show the arrow and get a tap handler. Other types get
        // a hidden arrow and no handler. The checks are separate ifs, but at most one can match a
        // given string.
        holder.arrow.setVisibility(View.GONE);
        // Without this reset, a recycled holder would keep the tap handler of whichever row it
        // showed before.
        holder.detailLayout.setOnClickListener(null);
        if (mList.get(position).notification_type.equals("18")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 18 opens the route list and then finishes the hosting activity, so
                    // mContext must be an Activity.
                    Intent i = new Intent(mContext, RouteListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();

                }
            });
        }
        if (mList.get(position).notification_type.equals("9")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 9 passes the tapped NotificationModel as the "OBJ" extra, which needs
                    // the model to be Serializable or Parcelable; the hosting activity stays open.
                    Intent i = new Intent(mContext, OrganizationConsentActivity.class);
                    i.putExtra("OBJ", mList.get(position));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            });
        }
        if (mList.get(position).notification_type.equals("1")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 passes the model as "OBJ" to the contacts list and keeps the current
                    // screen.
                    Intent i = new Intent(mContext, ContactsListActivity.class);
                    i.putExtra("OBJ", mList.get(position));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            });
        }
        if (mList.get(position).notification_type.equals("12")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 12 passes the model as "OBJ" to the sitrep list.
                    Intent i = new Intent(mContext, SitrepListActivity.class);
                    i.putExtra("OBJ", mList.get(position));
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                }
            });
        }

        if (mList.get(position).notification_type.equals("17")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 17 opens the visit plan list without extras and finishes the hosting
                    // activity.
                    Intent i = new Intent(mContext, VisitPlanListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();

                }
            });
        }

        if (mList.get(position).notification_type.equals("36")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 36 opens the survey list without extras and finishes the hosting
                    // activity.
                    Intent i = new Intent(mContext, SurveyListActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(i);
                    ((Activity) mContext).finish();

                }
            });
        }

        if (mList.get(position).notification_type.equals("22")) {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.detailLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hides this row's avatar before leaving for the browser. The next bind
                    // shows it again.
                    holder.notification_user_profileImage.setVisibility(View.INVISIBLE);
                    // An implicit view intent for Constant.App_Url, limited by the category to
                    // browsable handlers; no flags are set, and the hosting activity is not
                    // finished.
                    Intent browserIntent = new Intent();
                    browserIntent.setAction(Intent.ACTION_VIEW);
                    browserIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    browserIntent.setData(Uri.parse(Constant.App_Url));
                    mContext.startActivity(browserIntent);
                }
            });
        }

    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            // Built once on first request and reused afterward.
            filter = new NotificationCustomFilter(mList, this);
        }
        return filter;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    //creating our view holder
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A circular ImageView from the hdodenhof library; it receives both the Glide loads and
         * the default icon.
         */
        CircleImageView notification_user_profileImage;
        TextView notification_Text,notification_date;
        ImageView arrow;
        LinearLayout detailLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            notification_user_profileImage = itemView.findViewById(R.id.notification_user_profileImage);
            notification_Text = itemView.findViewById(R.id.notification_Text);
            notification_date=itemView.findViewById(R.id.notification_date);
            // detailLayout is the tap target for the type routes, and arrow marks rows that have a
            // route.
            detailLayout = itemView.findViewById(R.id.detailLayout);
            arrow=itemView.findViewById(R.id.arrow);

            itemView.setTag(itemView);
        }
    }

}
