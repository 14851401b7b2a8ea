/*
 * Binds a list of sitrep records to RecyclerView rows, each showing the member's name and avatar,
 * a shortened description, the date part of its timestamp and an optional attached image. Taps on
 * a row open image previews with a download button, a detail dialog or the location activity; the
 * map and detail actions read mList at the position captured when the row was bound. Downloads go
 * through downloadFile(), which names the saved file from the shared sitrepId field, so each
 * download listener sets that field first. The adapter also builds its filter lazily and offers a
 * bottom sheet that plays a stored audio message while counting down its stored length.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vallavik.whereworkssecurity.Activities.Sitrep.SitrepUserLocationActivity;
import com.vallavik.whereworkssecurity.CustomFilter.SitrepCustomFilter;
import com.vallavik.whereworkssecurity.Model.SitrepModel;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class SitrepRecViewAdapter extends RecyclerView.Adapter<SitrepRecViewAdapter.ViewHolder> implements Filterable {

    /**
     * Used for Glide, dialogs, system services and permission requests; the permission path casts
     * it to Activity, so it must be an Activity context there.
     */
    private Context mContext;
    /**
     * Backing list read by binding, getItemCount() and the filter; the constructor stores the
     * caller's reference as is.
     */
    public ArrayList<SitrepModel> mList;

    /**
     * Built on the first getFilter() call and reused afterwards.
     */
    SitrepCustomFilter filter;

    /**
     * Shared between binding and the download listeners: each bind overwrites it with that row's
     * id, and each download click sets it again just before downloadFile() reads it for the file
     * name.
     */
    String sitrepId;

    String plattype ="2";

    /**
     * Written on every countdown tick; UpdateTime is TimeBuff plus the remaining milliseconds.
     */
    long MillisecondTime, UpdateTime = 0L, TimeBuff;

    /**
     * Derived from UpdateTime on each tick and shown as minutes and zero-padded seconds.
     */
    int Seconds, Minutes, MilliSeconds ;



    public SitrepRecViewAdapter(Context mContext, ArrayList<SitrepModel> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sitrep_single_layout, parent, false);
        return new SitrepRecViewAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Held final so the click listeners below can read this row's model later.
        final SitrepModel sitrep = mList.get(position);
        // Overwritten on every bind, so between download clicks it holds the id of the last bound
        // row.
        sitrepId = mList.get(position).sit_id;
        String sit_description = sitrep.sit_description;
        // A description of 20 or more characters keeps its first 20 and gets "...." appended; one
        // of 25 characters shows as 20 characters plus "....", and one of exactly 20 also gets the
        // dots.
        if (sit_description.length() >= 20) {
            sit_description = sit_description.substring(0, 20) + "....";
        }

        final String repimg = sitrep.imguri;
        final String imageUri = sitrep.mem_image;

        // An empty mem_image means the member has no picture; the avatar is reset to the default
        // image and its click listener is removed in that case.
        if (!imageUri.equals("")) {
            Glide.with(mContext)
                    .load(imageUri)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading).override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.user_profileImage);
            // Tapping the avatar opens a dialog that loads the same member image.
            holder.user_profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.message_image, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();

                    final ImageView imageV = (ImageView) dialogView.findViewById(R.id.messageImageView);

                    Glide.with(mContext)
                            .load(imageUri)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading).override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageV);

                    dialog.show();
                }
            });
        } else {
            // Clearing cancels any load still pending for this recycled view, so an earlier row's
            // picture cannot arrive after the default icon is set.
            Glide.with(mContext).clear(holder.user_profileImage);
            holder.user_profileImage.setImageResource(R.drawable.default_icon);
            holder.user_profileImage.setOnClickListener(null);
        }

        // Rows are recycled, so both branches set the visibility of every optional view; without
        // an attachment, only the description shows.
        if (repimg.equals("")) {
            holder.comment.setVisibility(View.VISIBLE);

            holder.img.setVisibility(View.GONE);
            holder.attachmentLayout.setVisibility(View.GONE);


        } else {

            // holder.img stays GONE even though Glide loads into it; the visible tap target for
            // the attachment is attachmentLayout.
            holder.img.setVisibility(View.GONE);
            holder.comment.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(repimg)
                    .placeholder(R.drawable.loading)
                    .error(R.drawable.loading)
                    .override(200, 200)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.img);
            holder.attachmentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.image_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();

                    final ImageView imageV = (ImageView) dialogView.findViewById(R.id.messageImageView);

                    Glide.with(mContext)
                            .load(repimg)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageV);

                    ImageView imageDownload = (ImageView) dialogView.findViewById(R.id.imageDownload);

                    imageDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Without write permission the click only asks for it and downloads
                            // nothing; the user has to tap again once it is granted.
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            {
                                String url = repimg;
                                // The file name is the one downloadFile() saves under: the
                                // clicked sitrep's id followed by ".jpg".
                                sitrepId = sitrep.sit_id;
                                String fileName = sitrepId + ".jpg";

                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                // This existence check looks in the public Downloads folder for
                                // that file name.
                                if (file.exists())
                                {
                                    Utilss.showErrorDialog(mContext, "File Already Downloaded");
                                }
                                else
                                {
                                    // downloadFile() takes its saved name from sitrepId, which was
                                    // set just above, so the name matches the file that was
                                    // checked.
                                    downloadFile(url);
                                }

                            } else
                            {
                                // Request code 44 comes back to the hosting Activity's permission
                                // callback; the cast throws ClassCastException if mContext is not
                                // an Activity.
                                int writeRequestCode = 44;
                                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions((Activity) mContext, permissions, writeRequestCode);
                            }
                        }
                    });

                    dialog.show();
                }
            });

            // Same preview-and-download behaviour as attachmentLayout, attached to the attachment
            // image itself.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    View dialogView = LayoutInflater.from(mContext).inflate(R.layout.image_dialog, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setView(dialogView);
                    final AlertDialog dialog = builder.create();

                    final ImageView imageV = (ImageView) dialogView.findViewById(R.id.messageImageView);

                    Glide.with(mContext)
                            .load(repimg)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageV);

                    ImageView imageDownload = (ImageView) dialogView.findViewById(R.id.imageDownload);

                    imageDownload.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                            {
                                String url = repimg;
                                // Set again before the download for the same reason as in the
                                // attachmentLayout listener.
                                sitrepId = sitrep.sit_id;
                                String fileName = sitrepId + ".jpg";

                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                if (file.exists())
                                {
                                   Utilss.showErrorDialog(mContext, "File Already Downloaded");
                                }
                                else
                                {
                                    downloadFile(url);
                                }

                            } else
                            {
                                int writeRequestCode = 44;
                                String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                ActivityCompat.requestPermissions((Activity) mContext, permissions, writeRequestCode);
                            }
                        }
                    });

                    dialog.show();
                }
            });
        }

        holder.name.setText(mList.get(position).mem_name);
        holder.comment.setText(sit_description);
        // Keeps the text before the first space, so "A B" shows "A"; a timestamp with no space
        // shows whole.
        String date = mList.get(position).sit_udt.split("\\ ")[0];
        holder.time.setText(date);

        // Opens the location screen with this row's SitrepModel as the "OBJ" extra;
        // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
        holder.mapIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SitrepUserLocationActivity.class);
                intent.putExtra("OBJ", mList.get(position));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);

            }
        });


        // The detail dialog shows the full description and the full timestamp, where the row shows
        // shortened forms.
        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.sitrep_detail_dialog, null);
                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
                builder.setView(dialogView);
                final android.support.v7.app.AlertDialog alertDialog = builder.create();

                final CircleImageView profile = (CircleImageView) dialogView.findViewById(R.id.user_profileImage);
                TextView nameTV = (TextView) dialogView.findViewById(R.id.nameTV);
                TextView descTV = (TextView) dialogView.findViewById(R.id.descTV);
                TextView dateTV = (TextView) dialogView.findViewById(R.id.dateTV);
                ImageView imageView = (ImageView) dialogView.findViewById(R.id.imageView);
                ImageView locationImageView = (ImageView) dialogView.findViewById(R.id.locationImageView);

                // Dismisses the detail dialog before starting the location screen for the same
                // row.
                locationImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        Intent intent = new Intent(mContext, SitrepUserLocationActivity.class);
                        intent.putExtra("OBJ", mList.get(position));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                });


                nameTV.setText(mList.get(position).mem_name);
                descTV.setText(mList.get(position).sit_description);
                dateTV.setText(mList.get(position).sit_udt);

                final String mem_image = sitrep.mem_image;

                // Inside the detail dialog the member image goes into the dialog's own avatar
                // view, and the listener set here replaces the row avatar's listener from binding,
                // so later taps on the row avatar open image_dialog with a download button.
                if (!mem_image.equals("")) {
                    Glide.with(mContext)
                            .load(mem_image)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(profile);

                    holder.user_profileImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.image_dialog, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setView(dialogView);
                            final AlertDialog dialog = builder.create();

                            final ImageView imageV = (ImageView) dialogView.findViewById(R.id.messageImageView);

                            Glide.with(mContext)
                                    .load(mem_image)
                                    .placeholder(R.drawable.loading)
                                    .error(R.drawable.loading)
                                    .override(200, 200)
                                    .dontAnimate()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(imageV);

                            ImageView imageDownload = (ImageView) dialogView.findViewById(R.id.imageDownload);
                            imageDownload.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                                    {
                                        String url = mem_image;
                                        sitrepId = sitrep.sit_id;
                                        // Uses the same sitrepId-based name as the attachment
                                        // downloads, so the exists check matches whichever image
                                        // was saved under that id.
                                        String fileName = sitrepId + ".jpg";

                                        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
                                        if (file.exists())
                                        {
                                            Utilss.showErrorDialog(mContext, "File Already Downloaded");
                                        }
                                        else
                                        {
                                            downloadFile(url);
                                        }

                                    } else
                                    {
                                        int writeRequestCode = 44;
                                        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions((Activity) mContext, permissions, writeRequestCode);
                                    }
                                }
                            });

                            dialog.show();
                        }
                    });
                }


                // The dialog's attachment image follows the same rule as the row: hidden when
                // imguri is empty.
                if (repimg.equals("")) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(repimg)
                            .placeholder(R.drawable.loading)
                            .error(R.drawable.loading)
                            .override(200, 200)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                }
                ImageView closeBtn = (ImageView) dialogView.findViewById(R.id.closeBtn);
                // The close icon is the dialog's own dismiss control; the dialog can also be
                // closed from the location icon.
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts whatever list mList currently refers to.
        return mList.size();
    }

    /**
     * Looks up each row view once per inflated layout so binding does not search the view tree
     * again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView comment;
        TextView time;
        ImageView img;
        LinearLayout attachmentLayout;
        CircleImageView user_profileImage;
        ImageView mapIcon;
        ImageView detailIcon;

        public ViewHolder(View v) {
            super(v);
            name = (TextView) v.findViewById(R.id.name);
            comment = (TextView) v.findViewById(R.id.comment);
            time = (TextView) v.findViewById(R.id.time);
            img = (ImageView) v.findViewById(R.id.img);
            user_profileImage = (CircleImageView) v.findViewById(R.id.user_profileImage);
            mapIcon = (ImageView) v.findViewById(R.id.mapIcon);
            detailIcon = (ImageView) v.findViewById(R.id.detailIcon);
            attachmentLayout = (LinearLayout) v.findViewById(R.id.attachmentLayout);
            v.setTag(v);
        }
    }

    @Override
    public Filter getFilter() {
        // Created with the current mList and this adapter on first use; later calls return the
        // same instance.
        if (filter == null) {
            filter = new SitrepCustomFilter(mList, this);
        }
        return filter;
    }


    /**
     * Queues a system download of url into the public Downloads folder under sitrepId + ".jpg",
     * matching the path the click handlers check with file.exists().
     */
    public void downloadFile(String url) {

        // The toast appears before the request is queued, so it shows even if queuing fails.
        Utilss.showSuccessToast("Downloading Started");

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        // Used both as the notification title and as the saved file name.
        String title = sitrepId + ".jpg";
        request.setTitle(title);

        request.setDescription("Some descrition about file");
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Both mobile and Wi-Fi networks are allowed for the transfer.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);

        DownloadManager dManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // enqueue() returns at once and the system downloads in the background; the returned id is
        // not kept.
        dManager.enqueue(request);
    }

    /**
     * Plays the audio message whose location is stored under "audioMessage" and shows a countdown
     * of the length stored under "audioTime", closing the sheet when the countdown ends.
     */
    public void showWalkieTalkieListenDialog()
    {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(mContext, R.style.BottomSheetDialogTheme);
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.layout_audio_sitrep_bottom_sheet, null, false);
        bottomSheetDialog.setContentView(sheetView);

        // The shared bottom-sheet layout also holds recording controls; these are hidden so only
        // the animation and the countdown show.
        TextView startMsgTV = (TextView)sheetView.findViewById(R.id.startMsgTV);
        startMsgTV.setVisibility(View.GONE);
        Button btnStart = (Button)sheetView.findViewById(R.id.btnStart);
        btnStart.setVisibility(View.GONE);
        Button btnStop = (Button)sheetView.findViewById(R.id.btnStop);
        btnStop.setVisibility(View.GONE);
        GifImageView recordingImage = (GifImageView) sheetView.findViewById(R.id.recordingImage);
        recordingImage.setVisibility(View.VISIBLE);
        Chronometer chronometer =(Chronometer)sheetView.findViewById(R.id.simpleChronometer);
        chronometer.setVisibility(View.GONE);
        final LinearLayout countTimrLatout = (LinearLayout) sheetView.findViewById(R.id.countTimrLatout);
        countTimrLatout.setVisibility(View.VISIBLE);
        final TextView timeCountFirstTV = (TextView) sheetView.findViewById(R.id.timeCountFirstTV);
        final TextView timeCountSecondTV = (TextView)sheetView.findViewById(R.id.timeCountSecondTV);
        final ImageView okBtn = (ImageView)sheetView.findViewById(R.id.okBtn);
        // okBtn stays hidden, so its dismiss listener cannot run while it is hidden.
        okBtn.setVisibility(View.GONE);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });

        String audioSitrepFileUri = PrefsManager.read("audioMessage", "");
        // Logs the stored audio location read just above.
        Log.e("adad", audioSitrepFileUri);

        // Prepared synchronously, so playback starts before the sheet is shown; an IOException is
        // only printed, and the countdown still runs without sound.
        final MediaPlayer audioPlayer = new MediaPlayer();
        audioPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            audioPlayer.setDataSource(audioSitrepFileUri);
            audioPlayer.prepare();
            audioPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }


        String audioTime =PrefsManager.read("audioTime", "");
        // "audioTime" must hold a whole number of milliseconds; parseLong throws
        // NumberFormatException on the empty default.
        long time = Long.parseLong(audioTime);

        // Ticks once a second for the stored length in milliseconds.
        CountDownTimer t = new CountDownTimer(time, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // With TimeBuff at 0 and 75500 ms remaining, UpdateTime is 75500, Seconds is first
                // 75, then Minutes becomes 1 and Seconds 15, so the sheet shows "1" and "15".
                MillisecondTime = millisUntilFinished;
                UpdateTime = TimeBuff + MillisecondTime;
                Seconds = (int) (UpdateTime / 1000);
                Minutes = Seconds / 60;
                Seconds = Seconds % 60;
                MilliSeconds = (int) (UpdateTime % 1000);

                Log.e("adadad", String.valueOf(MillisecondTime));

                // Saves the remaining milliseconds to preferences on every tick.
                PrefsManager.write("milliSc", String.valueOf(MillisecondTime));

                timeCountFirstTV.setText(String.valueOf(Minutes));
                // %02d keeps two digits, so 5 seconds shows as "05".
                timeCountSecondTV.setText(String.format("%02d", Seconds));
            }

            @Override
            public void onFinish() {
                // When the countdown ends it marks audio as finished in preferences, frees the
                // player and closes the sheet.
                PrefsManager.write("isAudio","false");
                audioPlayer.release();
                bottomSheetDialog.dismiss();
            }

        };

        t.start();

        // The sheet cannot be cancelled by back press or an outside touch, so the end of the
        // countdown is what closes it.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.show();
    }
}
