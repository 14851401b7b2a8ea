/*
 * Shows a chat message list in a RecyclerView, drawing each Messages item as a text bubble, an
 * audio player row or an image bubble, and lets the user delete messages. onCreateViewHolder
 * inflates one shared layout and refreshes the adapter's context and preference values, then
 * onBindViewHolder picks which part of that layout is visible and wires click, long-click and
 * playback listeners for the bound position. One adapter-wide MediaPlayer is shared by all audio
 * rows. Deleting for everyone queries the Firebase "Chat" node by timestamp and either replaces
 * the stored text with a deletion marker or removes a message that already carries the marker.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;
import java.util.List;

/**
 * A single row layout serves every message type, so each bind must set the visibility of each
 * section it relies on, because holders are reused for rows of other types.
 */
public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MessageViewHolder> {

    /**
     * Held by reference from the constructor; getItemCount and the delete handlers read this same
     * list, so items added by the caller appear once the adapter is notified.
     */
    private List<Messages> mMessageList;
    /**
     * Taken from the RecyclerView parent when a holder is created, and used later for dialogs,
     * toasts, the connectivity check and MediaPlayer creation.
     */
    private Context mContext;
    String from_user;
    private DatabaseReference mUserDatabase;
    /**
     * Read from the "UserId" preference; delete-for-everyone compares it with the stored senderId
     * of a message to decide whether the current user owns it.
     */
    String userId;
    /**
     * These dialog buttons are adapter fields, so each long-click replaces them with the buttons
     * of the newly inflated dialog.
     */
    Button cancelbtn;
    Button delForMe;
    Button delForEveryone;
    ValueEventListener statusListener;
    String senderId;
    /**
     * Shared by all audio rows, so starting a clip releases whatever clip was loaded before and
     * only one plays at a time.
     */
    MediaPlayer mPlayer;
    MediaPlayer mPlayer2;
    private DatabaseReference referenceForStatusCheck;
    DataBaseHelper db;
    private static final String CHANNEL_ID = "2";
    String groupName;
    boolean aBoolean = true;
    int length = 0;

    /**
     * No copy of the list is made, so later changes to it go straight to what the adapter shows.
     */
    public MessageAdapter(List<Messages> mMessageList){
        this.mMessageList = mMessageList;
    }

    /**
     * Inflates the shared message layout and reloads preference values on every holder creation,
     * so those fields track the current preferences whenever a new holder is made.
     */
    @Override
    public MessageAdapter.MessageViewHolder onCreateViewHolder(ViewGroup parent, final int viewType){

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_single_layout, parent, false);
        // Binding and click handlers run after at least one holder exists, so mContext is always
        // set by the time they use it.
        mContext = parent.getContext();
        groupName = PrefsManager.read("Group_name","");
        senderId = PrefsManager.read("user_id_text","");
        userId = PrefsManager.read("UserId","");
        db = db = new DataBaseHelper(mContext);
        return new MessageViewHolder(v);
    }

    /**
     * Holds two alternative bubbles from one layout: message_layout for text and audio, and
     * message_layout_Image with its own caption, name, time and seen views for images.
     */
    public class MessageViewHolder extends RecyclerView.ViewHolder {

        public TextView messageText, time_text, time_text_image, displayName, name_text_layout_image, message_text_layout_Image;
        public CircleImageView profileImage;
        public ImageView messageImage, imgSeen, imgSeen_image, message_image_layout_image;
        LinearLayout message_music_layout, mesLay;
        RelativeLayout message_layout, message_layout_Image;
        ImageButton play_music, stop_music;
        SeekBar seek_bar;
        Runnable runnable;
        Handler handler;

        public MessageViewHolder(View view) {
            super(view);
            message_text_layout_Image = (TextView) view.findViewById(R.id.message_text_layout_Image);
            name_text_layout_image = (TextView) view.findViewById(R.id.name_text_layout_image);
            time_text_image = (TextView) view.findViewById(R.id.time_text_image);
            message_layout_Image = (RelativeLayout) view.findViewById(R.id.message_layout_Image);
            imgSeen_image = (ImageView) view.findViewById(R.id.imgSeen_image);
            message_image_layout_image = (ImageView) view.findViewById(R.id.message_image_layout_image);

            messageText = (TextView) view.findViewById(R.id.message_text_layout);
            profileImage = (CircleImageView) view.findViewById(R.id.message_profile_layout);
            displayName = (TextView) view.findViewById(R.id.name_text_layout);
            messageImage = (ImageView) view.findViewById(R.id.message_image_layout);
            time_text = (TextView) view.findViewById(R.id.time_text);
            imgSeen = (ImageView) view.findViewById(R.id.imgSeen);
            message_music_layout = (LinearLayout) view.findViewById(R.id.message_music_layout);
            play_music = (ImageButton) view.findViewById(R.id.play_music);
            stop_music = (ImageButton) view.findViewById(R.id.stop_music);
            seek_bar = (SeekBar) view.findViewById(R.id.seek_bar);
            // Created in the constructor, so the seek bar updates it posts run on the thread that
            // created the holder, which is the UI thread for RecyclerView.
            handler = new Handler();
            message_layout = (RelativeLayout) view.findViewById(R.id.message_layout);
            mesLay = (LinearLayout) view.findViewById(R.id.mesLay);


        }
    }

    /**
     * Fills one row from mMessageList at position i, chooses outgoing or incoming styling, then
     * the bubble by message type, and sets the listeners; position i is captured by the delete
     * handlers and used when they run.
     */
    @Override
    public void onBindViewHolder(final MessageViewHolder viewHolder, final int i) {

        // from_user is an adapter field, not a local, so each bind overwrites it. The delete
        // handlers below read the sender from the list only when they are clicked.
        Messages c = mMessageList.get(i);
        from_user = c.getFrom();
        String message_type = c.getType();
        // Only the part before the first plus sign is shown; for example a timestamp of
        // "10:15+abc" displays "10:15", and one with no plus sign is shown whole.
        String arr[] = String.valueOf(c.getTimestamp()).split("\\+");
        final String time = arr[0];

        c.getProfileimageurl();
        final String sendername = c.getSendername();
        // Ownership for layout is decided by comparing display names, so the sender name of each
        // message must be non-null or equals throws here.
        String username = PrefsManager.read("Username","");

        viewHolder.displayName.setText(sendername);
        viewHolder.time_text.setText(time);

        // Outgoing bubbles align right with the outgoing background; incoming ones align left and
        // also hide both seen indicators, which only make sense for messages the user sent.
        if (sendername.equals(username)){
            viewHolder.mesLay.setGravity(Gravity.RIGHT);
            viewHolder.profileImage.setVisibility(View.GONE);
            viewHolder.message_layout.setBackgroundResource(R.drawable.chat_outgoing);
            viewHolder.message_layout_Image.setBackgroundResource(R.drawable.chat_outgoing);
        } else {
            viewHolder.mesLay.setGravity(Gravity.LEFT);
            viewHolder.message_layout.setBackgroundResource(R.drawable.chat_income);
            viewHolder.profileImage.setVisibility(View.GONE);
            viewHolder.imgSeen.setVisibility(View.GONE);
            viewHolder.imgSeen_image.setVisibility(View.GONE);
            viewHolder.message_layout_Image.setBackgroundResource(R.drawable.chat_income);
        }


        // The type string is compared exactly: "text" and "audio" have their own branches and
        // every other value, including any unexpected type, is drawn as an image.
        if (message_type.equals("text")) {
            viewHolder.message_layout.setVisibility(View.VISIBLE);
            viewHolder.messageText.setVisibility(View.VISIBLE);
            viewHolder.time_text.setVisibility(View.VISIBLE);
            // A message whose text equals the deletion marker is drawn as plain text with no time
            // or seen indicator, whatever its media type was.
            if (c.getMessage().equals("This message was deleted...")) {

                viewHolder.messageText.setText(c.getMessage());
                viewHolder.messageImage.setVisibility(View.GONE);
                viewHolder.message_music_layout.setVisibility(View.GONE);
                viewHolder.message_layout_Image.setVisibility(View.GONE);
                viewHolder.imgSeen.setVisibility(View.GONE);
                viewHolder.time_text.setVisibility(View.GONE);
            } else {

                viewHolder.messageText.setText(c.getMessage());
                viewHolder.messageImage.setVisibility(View.GONE);
                viewHolder.message_music_layout.setVisibility(View.GONE);
                viewHolder.message_layout_Image.setVisibility(View.GONE);

                // The seen value is a string with three cases: "true" shows the blue tick, "false"
                // the single tick, and any other value such as "wait" shows the clock.
                if (c.isSeen().equals("true")) {
                    viewHolder.imgSeen.setImageResource(R.drawable.blue_tick);
                } else if (c.isSeen().equals("false")) {
                    viewHolder.imgSeen.setImageResource(R.drawable.tick);
                } else {
                    viewHolder.imgSeen.setImageResource(R.drawable.clock);
                }
            }

        } else if(message_type.equals("audio")) {
            // Text and time are made visible first so the deletion-marker case can reuse them; the
            // normal audio case then hides the text and shows the player row instead.
            viewHolder.message_layout.setVisibility(View.VISIBLE);
            viewHolder.messageText.setVisibility(View.VISIBLE);
            viewHolder.time_text.setVisibility(View.VISIBLE);
            if (c.getMessage().equals("This message was deleted...")) {

                viewHolder.messageText.setText(c.getMessage());
                viewHolder.messageImage.setVisibility(View.GONE);
                viewHolder.message_music_layout.setVisibility(View.GONE);
                viewHolder.message_layout_Image.setVisibility(View.GONE);
                viewHolder.imgSeen.setVisibility(View.GONE);
                viewHolder.time_text.setVisibility(View.GONE);
            } else {

                // For audio the message field holds the playable location, so it is not shown as
                // text.
                viewHolder.messageText.setVisibility(View.GONE);
                viewHolder.messageImage.setVisibility(View.GONE);
                viewHolder.message_music_layout.setVisibility(View.VISIBLE);
                viewHolder.message_layout_Image.setVisibility(View.GONE);

                if (c.isSeen().equals("true")) {
                    viewHolder.imgSeen.setImageResource(R.drawable.blue_tick);
                } else if (c.isSeen().equals("false")) {
                    viewHolder.imgSeen.setImageResource(R.drawable.tick);
                } else {
                    viewHolder.imgSeen.setImageResource(R.drawable.clock);
                }

                // Each press builds a fresh player from the message location, so pressing play
                // after stop starts the clip from the beginning rather than resuming.
                viewHolder.play_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Offline, only locally stored (still pending) audio can be played
                        if (Utilss.IsInternetAvailable(mContext) == false) {

                            // Without a connection, only messages still marked "wait" are played,
                            // since their message field is expected to point at a local file; any
                            // other audio gets an error toast.
                            if (c.isSeen().equals("wait")){
                                viewHolder.play_music.setVisibility(View.GONE);
                                viewHolder.stop_music.setVisibility(View.VISIBLE);
                                try {
                                    final String message = c.getMessage();

                                    // Releasing the previous shared player stops any clip playing
                                    // in another row before the new one is created.
                                    if (mPlayer != null) {
                                        mPlayer.release();
                                    }
                                    // MediaPlayer.create prepares the player synchronously and
                                    // returns null when the source cannot be opened; a null player
                                    // then throws on the next call, which the surrounding catch
                                    // swallows.
                                    mPlayer = MediaPlayer.create(mContext, Uri.parse(message));
                                    MediaPlayer.OnPreparedListener prepared = new MediaPlayer.OnPreparedListener() {
                                        @Override
                                        public void onPrepared(MediaPlayer mp) {
                                            // The seek bar range is set to the clip duration in
                                            // milliseconds, so progress and seek positions map
                                            // directly onto playback time.
                                            viewHolder.seek_bar.setMax(mPlayer.getDuration());
                                            mPlayer.start();
                                            changeSeekBar();

                                        }
                                        // Updates progress from the current position and
                                        // reschedules itself once per second only while the player
                                        // is playing, so the loop stops by itself after a pause or
                                        // the end of the clip.
                                        private void changeSeekBar() {
                                            viewHolder.seek_bar.setProgress(mPlayer.getCurrentPosition());
                                            if (mPlayer.isPlaying()){
                                                viewHolder.runnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        changeSeekBar();
                                                    }
                                                };
                                                // The runnable is stored on the holder and replaced
                                                // on every tick; with the 1000 ms delay, a 30-second
                                                // clip gives about 30 updates.
                                                viewHolder.handler.postDelayed(viewHolder.runnable, 1000);
                                            }
                                        }
                                    };
                                    // Called directly because create has already prepared the
                                    // player, so no prepared callback would arrive from the player
                                    // itself.
                                    prepared.onPrepared(mPlayer);
                                    viewHolder.seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                        @Override
                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                            // Only drags by the user seek the player; the progress
                                            // updates set by changeSeekBar also trigger this
                                            // callback and are ignored here.
                                            if (fromUser){
                                                mPlayer.seekTo(progress);
                                            }
                                        }

                                        @Override
                                        public void onStartTrackingTouch(SeekBar seekBar) {

                                        }

                                        @Override
                                        public void onStopTrackingTouch(SeekBar seekBar) {

                                        }
                                    });
                                    // Restores the play button when the clip ends; the seek bar
                                    // loop stops on its next tick because the player is no longer
                                    // playing.
                                    mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                        @Override
                                        public void onCompletion(MediaPlayer mp) {
                                            viewHolder.play_music.setVisibility(View.VISIBLE);
                                            viewHolder.stop_music.setVisibility(View.GONE);
                                        }
                                    });

                                } catch (Exception e){
                                    // Any failure while creating or starting the player only
                                    // prints the stack trace, leaving the stop button shown.
                                    e.printStackTrace();
                                }
                            } else {
                                // Offline, audio that is not marked "wait" cannot be played.
                                Toasty.error(mContext, "Can't play this audio", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // With a connection, any audio message is played from its stored
                            // location, using the same steps as the offline case.
                            viewHolder.play_music.setVisibility(View.GONE);
                            viewHolder.stop_music.setVisibility(View.VISIBLE);
                            try {
                                final String message = c.getMessage();

                                if (mPlayer != null) {
                                    mPlayer.release();
                                }
                                // Same creation step as the offline path; a source that cannot be
                                // opened makes create return null and the catch below handles the
                                // resulting exception.
                                mPlayer = MediaPlayer.create(mContext, Uri.parse(message));
                                MediaPlayer.OnPreparedListener prepared = new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        viewHolder.seek_bar.setMax(mPlayer.getDuration());
                                        mPlayer.start();
                                        changeSeekBar();
                                    }

                                    private void changeSeekBar() {
                                        viewHolder.seek_bar.setProgress(mPlayer.getCurrentPosition());
                                        if (mPlayer.isPlaying()){
                                            viewHolder.runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                    changeSeekBar();
                                                }
                                            };
                                            viewHolder.handler.postDelayed(viewHolder.runnable, 1000);
                                        }
                                    }
                                };
                                // As in the offline path, onPrepared is invoked by hand because
                                // create returned an already prepared player.
                                prepared.onPrepared(mPlayer);
                                viewHolder.seek_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        if (fromUser){
                                            mPlayer.seekTo(progress);
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        viewHolder.play_music.setVisibility(View.VISIBLE);
                                        viewHolder.stop_music.setVisibility(View.GONE);
                                    }
                                });

                            } catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                });

                // Stop swaps the buttons back and pauses the shared player, whichever row started
                // it.
                viewHolder.stop_music.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewHolder.play_music.setVisibility(View.VISIBLE);
                        viewHolder.stop_music.setVisibility(View.GONE);
                        if (mPlayer != null) {
                            // Pausing keeps the player loaded, but the next play press releases it
                            // and creates a new one.
                            mPlayer.pause();
                        }
                    }
                });
            }

        } else {

            // The deletion marker takes precedence here too, switching the row to the text bubble
            // instead of the image bubble.
            if (c.getMessage().equals("This message was deleted...")) {

                viewHolder.message_layout.setVisibility(View.VISIBLE);
                viewHolder.messageText.setVisibility(View.VISIBLE);
                viewHolder.messageText.setText(c.getMessage());
                viewHolder.messageImage.setVisibility(View.GONE);
                viewHolder.message_music_layout.setVisibility(View.GONE);
                viewHolder.message_layout_Image.setVisibility(View.GONE);
                viewHolder.imgSeen.setVisibility(View.GONE);
                viewHolder.time_text.setVisibility(View.GONE);
            } else {

                // Image rows hide the text bubble entirely and show the separate image bubble with
                // its own name and time views.
                viewHolder.message_layout.setVisibility(View.GONE);
                viewHolder.message_layout_Image.setVisibility(View.VISIBLE);

                try {
                    // The caption is shown unless it is empty or equals "Type a message", in which
                    // case it is cleared so a reused holder does not keep an earlier caption.
                    if (!c.getMessageImage().equals("") && !c.getMessageImage().equals("Type a message")) {
                        viewHolder.message_text_layout_Image.setText(c.getMessageImage());
                    } else {
                        viewHolder.message_text_layout_Image.setText("");
                    }
                } catch (NullPointerException e){
                    // A null caption throws on equals and is caught here, leaving whatever caption
                    // text the reused holder already had.
                    e.printStackTrace();
                }

                viewHolder.name_text_layout_image.setText(c.getSendername());
                viewHolder.time_text_image.setText(time);

                // For images the message field holds the image location; Glide loads it at 200 by
                // 200 pixels, center-cropped, with the loading drawable shown while loading and on
                // error, and caches it on disk.
                Glide.with(viewHolder.message_image_layout_image.getContext()).load(c.getMessage()).placeholder(R.drawable.loading).error(R.drawable.loading).override(200,200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.message_image_layout_image);


                // Same three-way seen mapping as the text bubble, applied to the image bubble's
                // own indicator.
                if (c.isSeen().equals("true")) {
                    viewHolder.imgSeen_image.setImageResource(R.drawable.blue_tick);
                } else if (c.isSeen().equals("false")) {
                    viewHolder.imgSeen_image.setImageResource(R.drawable.tick);
                } else {
                    viewHolder.imgSeen_image.setImageResource(R.drawable.clock);
                }
            }
        }


        // Tapping the image opens a dialog that loads the same image again into a larger view with
        // the same Glide options.
        viewHolder.message_image_layout_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutInflater inflater = LayoutInflater.from(mContext);

                View v1 = inflater.inflate(R.layout.message_image,null);

                android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(mContext);
                mBuilder.setView(v1);

                final AlertDialog dialog = mBuilder.create();

                ImageView messageImageView = v1.findViewById(R.id.messageImageView);
                // The dialog view is loaded with the same 200 by 200 override and center crop as
                // the row thumbnail, so it comes from the same cache entry settings.
                Glide.with(viewHolder.message_image_layout_image.getContext()).load(c.getMessage()).placeholder(R.drawable.loading).error(R.drawable.loading).override(200,200).centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(messageImageView);

                dialog.show();

            }
        });

        // Long-pressing a text or audio bubble opens the delete dialog; a new dialog and new
        // listeners are built on every long press.
        viewHolder.message_layout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                LayoutInflater inflater = LayoutInflater.from(mContext);

                View v2 = inflater.inflate(R.layout.delete_message_dialog,null);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setView(v2);

                final AlertDialog alertDialog = mBuilder.create();

                // Finding the buttons in the newly inflated dialog view ties the listeners below
                // to this dialog only.
                delForMe = v2.findViewById(R.id.delForMe);
                cancelbtn = v2.findViewById(R.id.cancelbtn);
                delForEveryone = v2.findViewById(R.id.delForEveryone);

                delForEveryone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The timestamp is read from the list when the button is pressed, using
                        // the position captured at bind time.
                        final String timestamp = mMessageList.get(i).getTimestamp();

                        // Looks up the sender's node under "Chat" by exact timestamp match,
                        // reading it once; if nothing matches, the loop below does nothing and the
                        // dialog stays open.
                        FirebaseDatabase.getInstance().getReference("Chat").child(mMessageList.get(i).getFrom())
                                .orderByChild("timestamp").equalTo(timestamp).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // Every child with the same timestamp is handled separately, so
                                // several matches can be changed or each produce its own error
                                // toast.
                                for (DataSnapshot ds : dataSnapshot.getChildren()){
                                    // Each matching node must have senderId and message children,
                                    // since a missing value comes back null and equals would throw
                                    // here.
                                    if (ds.child("senderId").getValue().equals(userId)){
                                        // An already deleted message is removed completely
                                        if (ds.child("message").getValue().equals("This message was deleted...")){
                                            ds.getRef().removeValue();
                                            viewHolder.message_layout.setVisibility(View.GONE);
                                            viewHolder.message_layout_Image.setVisibility(View.GONE);
                                            alertDialog.dismiss();
                                        } else {
                                            // Deleting for everyone first rewrites only the
                                            // message field to the marker, so the node stays in
                                            // the database and other clients show the marker text.
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("message", "This message was deleted...");
                                            ds.getRef().updateChildren(map);
                                            viewHolder.messageText.setText("This message was deleted...");
                                            viewHolder.messageText.setVisibility(View.VISIBLE);
                                            viewHolder.imgSeen.setVisibility(View.GONE);
                                            viewHolder.time_text.setVisibility(View.GONE);
                                            viewHolder.message_music_layout.setVisibility(View.GONE);

                                            alertDialog.dismiss();
                                        }
                                    } else {
                                        // Messages sent by someone else are left unchanged in the
                                        // database.
                                        Toasty.error(mContext, "You can only delete your messages",Toast.LENGTH_SHORT).show();
                                        alertDialog.dismiss();
                                    }
                                }

                            }

                            // A failed or cancelled query does nothing, leaving the dialog open.
                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    }
                });

                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // Deleting for me only hides the row's views; nothing is stored, so the next bind
                // of this position makes the bubble visible again.
                delForMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.message_layout.setVisibility(View.GONE);
                        viewHolder.message_layout_Image.setVisibility(View.GONE);
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

                // Returning true consumes the long press so no ordinary click is delivered after
                // it.
                return true;
            }
        });


        // Same delete dialog for the image bubble; it differs only in how the row is redrawn after
        // the message is replaced by the marker.
        viewHolder.message_layout_Image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                LayoutInflater inflater = LayoutInflater.from(mContext);

                View v2 = inflater.inflate(R.layout.delete_message_dialog,null);

                AlertDialog.Builder mBuilder = new AlertDialog.Builder(mContext);
                mBuilder.setView(v2);

                final AlertDialog alertDialog = mBuilder.create();

                delForMe = v2.findViewById(R.id.delForMe);
                cancelbtn = v2.findViewById(R.id.cancelbtn);
                delForEveryone = v2.findViewById(R.id.delForEveryone);

                delForEveryone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        final String timestamp = mMessageList.get(i).getTimestamp();

                        FirebaseDatabase.getInstance().getReference("Chat").child(mMessageList.get(i).getFrom())
                                .orderByChild("timestamp").equalTo(timestamp).addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                for (DataSnapshot ds : dataSnapshot.getChildren()){
                                    // Ownership and the two delete steps follow the same rules as
                                    // the text bubble handler: remove a node that already has the
                                    // marker, otherwise rewrite its message to the marker.
                                    if (ds.child("senderId").getValue().equals(userId)){
                                        if (ds.child("message").getValue().equals("This message was deleted...")){
                                            ds.getRef().removeValue();
                                            viewHolder.message_layout.setVisibility(View.GONE);
                                            viewHolder.message_layout_Image.setVisibility(View.GONE);
                                            alertDialog.dismiss();
                                        } else {
                                            HashMap<String, Object> map = new HashMap<>();
                                            map.put("message", "This message was deleted...");
                                            ds.getRef().updateChildren(map);
                                            viewHolder.messageText.setText("This message was deleted...");
                                            viewHolder.messageText.setVisibility(View.VISIBLE);
                                            viewHolder.imgSeen.setVisibility(View.GONE);
                                            viewHolder.time_text.setVisibility(View.GONE);
                                            // The image bubble is swapped for the text bubble so
                                            // the marker text is visible where the picture was.
                                            viewHolder.message_layout.setVisibility(View.VISIBLE);
                                            viewHolder.message_layout_Image.setVisibility(View.GONE);

                                            alertDialog.dismiss();
                                        }
                                    } else {
                                        Toasty.error(mContext, "You can only delete your messages",Toast.LENGTH_SHORT).show();
                                        alertDialog.dismiss();
                                    }
                                }

                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {

                            }
                        });
                    }
                });

                cancelbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // As for text rows, this only hides the views, with no database change.
                delForMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewHolder.message_layout.setVisibility(View.GONE);
                        viewHolder.message_layout_Image.setVisibility(View.GONE);
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();

                return true;
            }
        });

    }

    /**
     * The item count is the current list size, so the list must not be changed without notifying
     * the adapter, or positions read by bound handlers may point at different messages.
     */
    @Override
    public int getItemCount() {
        return mMessageList.size();
    }




}
