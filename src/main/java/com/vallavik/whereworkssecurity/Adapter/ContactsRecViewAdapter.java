/*
 * Binds the one-to-one contact rows and group rows of a chat list, and opens the matching chat
 * screen when a row is tapped. For contacts (isGroup "0") it loads the avatar with Glide and puts
 * a live Firebase listener on Chat/<contact_id>, which shows the latest message and an unseen
 * count. For groups it shows a fixed logo and listens on GroupChat/<team_id>, which shows the
 * latest message and its sender. onBindViewHolder first detaches the listener stored on the
 * recycled holder and then stores the new one there, so each holder carries at most one listener.
 * The shared field group_name passes the chat key from onBindViewHolder to the listener setup, so
 * it must be set just before seenMessage or seenMessageGroup runs.
 */
package com.vallavik.whereworkssecurity.Adapter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.vallavik.whereworkssecurity.Activities.Chat.ChatActivity;
import com.vallavik.whereworkssecurity.Activities.Chat.GroupChatActivity;
import com.vallavik.whereworkssecurity.CustomFilter.ContactsCustomFilter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Network.ResponseListner;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Also acts as the Filterable host through getFilter, and as the ResponseListner whose callbacks
 * close the progress dialog.
 */
public class ContactsRecViewAdapter extends RecyclerView.Adapter<ContactsRecViewAdapter.ViewHolder> implements Filterable, ResponseListner {
    /**
     * The list is passed by reference to the filter in getFilter, so that filter and this adapter
     * share one list object.
     */
    public ArrayList<ContactModel> mList;
    private Context mContext;
    ContactsCustomFilter filter;
    String contactname;
    int usercheck = 0;
    /**
     * userId and userToken are reread from PrefsManager each time a holder is created. userId
     * decides which messages count as the current user's own. group_name holds the chat key of the
     * row being bound at that moment.
     */
    String plattype = "2", userId, userToken,subid,group_name,contactId,contactsubid;
    DataBaseHelper db;
    private ProgressDialog dialog;
    /**
     * This field and the reference below belong to the most recent one-to-one bind, and each bind
     * overwrites them. The holder keeps its own copy for detaching.
     */
    private ValueEventListener seenListener;
    private DatabaseReference referenceForSeen;

    private ValueEventListener seenGrouplistener;
    private DatabaseReference referenceForGroupSeen;

    private DatabaseReference mRootRef;
    private DatabaseReference reference, referenceForStatusCheck;
    ValueEventListener statusListener;
    final int[] c = {0};
    int count = 0;

    public ContactsRecViewAdapter(Context mContext, ArrayList<ContactModel> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Besides inflating the row, this builds the DataBaseHelper and the non-cancelable
        // progress dialog and rereads the user id and token. All of these are rebuilt whenever
        // RecyclerView creates a new holder, not once per adapter.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.contact_single_layout, parent, false);
        db = new DataBaseHelper(mContext);
        dialog = new ProgressDialog(mContext, R.style.MyTheme2);
        dialog.setCancelable(false);
        dialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);

        userId = PrefsManager.read("UserId", "");
        userToken = PrefsManager.read("UserToken", "");

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final ContactModel contact = mList.get(position);
        // Only "0" means a one-to-one contact; any other value takes the group branch.
        final String isGroup = mList.get(position).isGroup;
        // Removes the Firebase listener left by this holder's previous row before a new one is
        // added. Without it, a recycled row would keep receiving and drawing another chat's
        // messages.
        detachChatListener(holder);
        // Cleared up front because only one-to-one rows with an image set the listener again.
        // Otherwise a recycled row that had one would keep opening the old image.
        holder.contact_user_profileImage.setOnClickListener(null);
        holder.contact_user_profileImage.setClickable(false);
        if (isGroup.equals("0")) {
            // Must be set before seenMessage, which reads this field to build the path
            // Chat/<contact_id>.
            group_name = contact.contact_id;
            //displaying contact image
            final String imageUri = contact.sub_image;
            // A null sub_image throws here. An empty one shows the default icon with no
            // tap-to-enlarge listener.
            if (!imageUri.equals("")) {
                // Loads a 200x200 center-cropped copy, cached on disk. The loading drawable shows
                // while it loads and also on failure.
                Glide.with(mContext)
                        .load(imageUri)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(200, 200)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.contact_user_profileImage);
                // Tapping the avatar opens a dialog that shows the same image in the message_image
                // layout.
                holder.contact_user_profileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LayoutInflater factory = LayoutInflater.from(mContext);
                        View Layout = factory.inflate(R.layout.message_image, null);
                        AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
                        alert.setView(Layout);
                        AlertDialog deleteDialog = alert.create();
                        ImageView messageImageView = (ImageView) Layout.findViewById(R.id.messageImageView);
                        Glide.with(mContext)
                                .load(imageUri)
                                .placeholder(R.drawable.loading)
                                .error(R.drawable.loading)
                                .override(200, 200)
                                .centerCrop()
                                .dontAnimate()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(messageImageView);
                        deleteDialog.show();
                    }
                });
            } else {
                Glide.with(mContext).load(R.drawable.default_icon).into(holder.contact_user_profileImage);
            }
            holder.contact_username.setText(mList.get(position).contact_name);
            seenMessage(holder);
        } else {
            // Group rows always use the bundled default group logo. No per-group image is loaded.
            final Integer groupLogo = R.drawable.default_group_logo;
            if (!groupLogo.equals("")) {
                Glide.with(mContext)
                        .load(groupLogo)
                        .placeholder(R.drawable.loading)
                        .error(R.drawable.loading)
                        .override(200, 200)
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.contact_user_profileImage);
            }
            holder.contact_username.setText(mList.get(position).team_name);
            // team_id becomes the key for GroupChat/<team_id>, which seenMessageGroup reads on the
            // next line.
            group_name = contact.team_id;
            seenMessageGroup(holder);
        }

        //layout on Click Open chat Activyt with this list item
        holder.layoyt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isGroup and position are the values captured when this row was bound, not when
                // it is tapped.
                if (isGroup.equals("0")) {
                    // With a connection, the contact's Users/<contact_sub_id> node is read first.
                    // Offline, ChatActivity opens directly without that check.
                    if (Utilss.IsInternetAvailable(mContext)) {
                        // only open the chat if the contact exists in Firebase
                        final DatabaseReference userDatabaseRef = FirebaseDatabase.getInstance().getReference("Users/" + mList.get(position).contact_sub_id);
                        // Because removeEventListener is called inside each callback, this acts as
                        // a one-shot read. The first result opens the chat or shows the error, and
                        // later changes to the node are not heard.
                        userDatabaseRef.addValueEventListener(new ValueEventListener() {
                            @Override
                            public void onDataChange(DataSnapshot dataSnapshot) {
                                Log.e("Firebase_response:", String.valueOf(dataSnapshot.hasChild("UserId")));
                                Log.e("ContactSubId", contact.contact_sub_id);
                                // Any child under the user's node counts as registered. The UserId
                                // check only goes to the log.
                                if (dataSnapshot.hasChildren()) {
                                    Intent intent = new Intent(mContext, ChatActivity.class);
                                    // The whole ContactModel travels as the "OBJ" extra, through
                                    // putExtra's Serializable or Parcelable overload.
                                    intent.putExtra("OBJ", mList.get(position));
                                    // FLAG_ACTIVITY_NEW_TASK lets startActivity run from mContext
                                    // even when it is not an Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    mContext.startActivity(intent);
                                    userDatabaseRef.removeEventListener(this);
                                } else {
                                    Utilss.showErrorDialog(mContext, "Contact not registered for chat yet!");
                                    userDatabaseRef.removeEventListener(this);
                                }
                            }

                            // On error nothing opens, the error is shown, and the listener is
                            // removed.
                            @Override
                            public void onCancelled(DatabaseError databaseError) {
                                userDatabaseRef.removeEventListener(this);
                                Utilss.showErrorDialog(mContext, databaseError.getMessage());
                            }
                        });
                    } else {
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("OBJ", mList.get(position));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Group rows open GroupChatActivity at once, with no connection or
                    // registration check.
                    Intent intent = new Intent(mContext, GroupChatActivity.class);
                    intent.putExtra("OBJ", mList.get(position));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Besides the row's views, it holds the Firebase reference and listener currently attached for
     * this row. detachChatListener uses them to unhook that listener on the next bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView contact_username;
        TextView contact_message_count;
        TextView contact_user_message;
        LinearLayout layoyt;
        CircleImageView contact_user_profileImage;
        ImageView imageStatus;
        LinearLayout messageLayout;
        DatabaseReference chatRef;
        ValueEventListener chatListener;

        public ViewHolder(View v) {
            super(v);

            contact_username = v.findViewById(R.id.contact_username);
            contact_message_count = v.findViewById(R.id.contact_message_count);
            contact_user_message = v.findViewById(R.id.contact_user_message);
            layoyt = v.findViewById(R.id.layoyt);
            contact_user_profileImage = v.findViewById(R.id.contact_user_profileImage);
            imageStatus = v.findViewById(R.id.imageStatus);
            messageLayout = v.findViewById(R.id.messageLayout);

            v.setTag(v);

        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public Filter getFilter() {
        // Created once on first request and then reused. It receives mList and this adapter at
        // that moment.
        if (filter == null) {
            filter = new ContactsCustomFilter(mList, this);
        }
        return filter;
    }

    @Override
    public void onSuccess(JSONObject serverResponse, String TAG) {
        Log.e("ContactRecRes", serverResponse.toString());
        // Closes the progress dialog built in onCreateViewHolder. TAG is ignored, so every success
        // response is handled the same way.
        dialog.dismiss();
    }


    @Override
    public void onFailure(String res, String TAG) {
        String responseString = res.toString();
        // Shows the failure text in an error dialog before closing the progress dialog.
        Utilss.showErrorDialog(mContext, responseString);
        dialog.dismiss();
    }

    /**
     * Attaches a persistent listener to Chat/<group_name>. On every change it rescans all messages
     * to rebuild the row's preview and unseen badge.
     */
    private void seenMessage(final ViewHolder holder) {
        referenceForSeen = FirebaseDatabase.getInstance().getReference("Chat/"+group_name);
        seenListener = referenceForSeen.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Each pass starts from a hidden, empty preview, so text from an earlier pass or
                // an earlier row cannot stay.
                holder.messageLayout.setVisibility(View.GONE);
                holder.contact_user_message.setText("");
                String lastMessage = "";
                int unseen = 0;
                int tot = 0;
                int tot_msg = 0;
                // Children arrive in Firebase key order, so lastMessage ends as the final child's
                // text and the icon ends as that child's type icon.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Messages messages = new Messages();
                    messages = dataSnapshot.getValue(Messages.class);
                    String seen = messages.isSeen();
                    Log.e("seen", seen);
                    // Only messages from the other side are counted. For example, three incoming
                    // messages, two with seen "false", give unseen 2 and tot 3, however many of
                    // the user's own messages sit between them.
                    if (!messages.getSenderId().equals(userId)) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        if (seen.equals("false")) {
                            unseen++;
                        }
                        tot++;
                    }
                    // The type icon is hidden at the start of each message, so only the final
                    // message's type decides what stays showing.
                    holder.imageStatus.setVisibility(View.GONE);
                    String messageType = messages.getType();
                    if (messageType.equals("image")) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        String messageImage = messages.getMessageImage();
                        // An image message whose messageImage is empty or equals "Type a message"
                        // shows as "Image". Otherwise its messageImage text is used.
                        if (!messageImage.equals("") && !messageImage.equals("Type a message")) {
                            holder.imageStatus.setVisibility(View.VISIBLE);
                            holder.imageStatus.setImageResource(R.drawable.ic_camera_grey);
                            lastMessage = messages.getMessageImage();
                        } else {
                            holder.imageStatus.setVisibility(View.VISIBLE);
                            holder.imageStatus.setImageResource(R.drawable.ic_camera_grey);
                            lastMessage = "Image";
                        }
                    } else if (messageType.equals("audio")) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        holder.imageStatus.setVisibility(View.VISIBLE);
                        holder.imageStatus.setImageResource(R.drawable.ic_audiotrack_grey);
                        lastMessage = "Audio";
                    } else {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        holder.imageStatus.setVisibility(View.GONE);
                        lastMessage = messages.getMessage();
                    }
                }
                tot_msg = unseen;
                Log.e("count_unseen", String.valueOf(unseen));
                Log.e("count_total", String.valueOf(tot));
                Log.e("last_message", lastMessage);
                // Text of 20 or more characters is cut to its first 20 plus "....". A 25-character
                // message shows as 24 characters, and an exactly 20-character one also gains the
                // dots.
                if (lastMessage.length() >= 20) {
                    lastMessage = lastMessage.substring(0, 20) + "....";
                }
                String count_msg = String.valueOf(tot_msg);
                // A zero count hides the badge. Otherwise, for example with unseen 2, the badge
                // reads "2" and the row is made visible.
                if (count_msg.equals("0")) {
                    holder.contact_message_count.setVisibility(View.GONE);
                } else {
                    holder.messageLayout.setVisibility(View.VISIBLE);
                    holder.contact_message_count.setVisibility(View.VISIBLE);
                    holder.contact_message_count.setText(count_msg);
                }

                // An empty last message leaves the preview cleared at the start of this pass.
                if (!lastMessage.equals("")) {
                    holder.messageLayout.setVisibility(View.VISIBLE);
                    holder.contact_user_message.setText(lastMessage);
                }
            }

            // A cancelled read leaves the row as the last pass drew it.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        // Recorded on the holder so that the next bind of this holder removes exactly this
        // listener.
        holder.chatRef = referenceForSeen;
        holder.chatListener = seenListener;
    }

    /**
     * Removes the holder's listener only if both reference and listener are set, then clears both
     * so a repeat call does nothing.
     */
    private void detachChatListener(ViewHolder holder) {
        if (holder.chatRef != null && holder.chatListener != null) {
            holder.chatRef.removeEventListener(holder.chatListener);
        }
        holder.chatRef = null;
        holder.chatListener = null;
    }
    /**
     * Works like seenMessage, but on GroupChat/<group_name> and with no unseen count. The badge is
     * always hidden here and the preview names the sender.
     */
    private void seenMessageGroup(final ViewHolder holder) {
        referenceForGroupSeen = FirebaseDatabase.getInstance().getReference("GroupChat/"+group_name);
        seenGrouplistener = referenceForGroupSeen.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                holder.messageLayout.setVisibility(View.GONE);
                holder.contact_user_message.setText("");
                holder.contact_message_count.setVisibility(View.GONE);
                String lastMessage = "";
                // The preview is rewritten for each message in turn, so after the loop it shows
                // the last one.
                for (DataSnapshot dataSnapshot : snapshot.getChildren()) {
                    Messages messages = new Messages();
                    messages = dataSnapshot.getValue(Messages.class);
                    String messageType = messages.getType();
                    String sendername = messages.getSendername();
                    holder.imageStatus.setVisibility(View.GONE);
                    if (messageType.equals("image")) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        String messageImage = messages.getMessageImage();
                        if (!messageImage.equals("") && !messageImage.equals("Type a message")) {
                            holder.imageStatus.setVisibility(View.VISIBLE);
                            holder.imageStatus.setImageResource(R.drawable.ic_camera_grey);
                            lastMessage = messages.getMessageImage();
                        } else {
                            holder.imageStatus.setVisibility(View.VISIBLE);
                            holder.imageStatus.setImageResource(R.drawable.ic_camera_grey);
                            lastMessage = "Image";
                        }
                    } else if (messageType.equals("audio")) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        holder.imageStatus.setVisibility(View.VISIBLE);
                        holder.imageStatus.setImageResource(R.drawable.ic_audiotrack_grey);
                        lastMessage = "Audio";
                    } else {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                        holder.imageStatus.setVisibility(View.GONE);
                        lastMessage = messages.getMessage();
                    }
                    Log.e("last_message", lastMessage);
                    // Truncation works as in seenMessage, but here it is applied to each message
                    // inside the loop.
                    if (lastMessage.length() >= 20) {
                        lastMessage = lastMessage.substring(0, 20) + "....";
                    }
                    if (!lastMessage.equals("")) {
                        holder.messageLayout.setVisibility(View.VISIBLE);
                       // The user's own messages get the prefix "You:"; others get the sender name
                       // and a colon, each followed by two spaces.
                       if (messages.getSenderId().equals(userId)){
                           holder.contact_user_message.setText("You:  " + lastMessage);
                       }else {
                           holder.contact_user_message.setText(sendername + ":  " + lastMessage);
                       }
                    }
                }
            }

            // A cancelled read leaves the group row as last drawn.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });
        holder.chatRef = referenceForGroupSeen;
        holder.chatListener = seenGrouplistener;
    }
}
