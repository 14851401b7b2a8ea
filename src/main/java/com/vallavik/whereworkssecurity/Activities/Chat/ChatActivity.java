/*
 * Opens a one-to-one chat and decides once, in onCreate, whether to work online or offline; that
 * choice lasts for the activity's life. Online, queued messages are pushed first, and then a value
 * listener rebuilds the shared message list from the whole chat node on every change, stores it,
 * redraws, and marks the other side's messages as seen. Both the send button and a finished image
 * crop go through sendMessage, which checks the connection again for each message and either
 * pushes to Firebase or queues locally. onDestroy detaches the listener so it stops calling back
 * into this screen.
 */
package com.vallavik.whereworkssecurity.Activities.Chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.vallavik.whereworkssecurity.Activities.Location.LocationUserActivity;
import com.vallavik.whereworkssecurity.Adapter.MessageAdapter;
import com.vallavik.whereworkssecurity.DataBase.DataBaseHelper;
import com.vallavik.whereworkssecurity.Model.ContactModel;
import com.vallavik.whereworkssecurity.Model.Messages;
import com.vallavik.whereworkssecurity.Pref.PrefsManager;
import com.vallavik.whereworkssecurity.R;
import com.vallavik.whereworkssecurity.Utils.Utilss;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * One-to-one chat with the contact passed as "OBJ", on Chat/<contact_id> in the Firebase database.
 * Messages go out as text or as an image; the contact's messages are marked seen ("true") while the
 * chat is open. Online, every message shown is kept in Messages_table; offline, the stored ones show
 * and new ones wait in Offline_Messages_table (seen "wait") until the chat is next opened online.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Must arrive under the "OBJ" extra. contact_id names the chat node and contact_sub_id the
     * receiver.
     */
    ContactModel obj;
    String userId, userName, chatId;
    DataBaseHelper db;
    private RecyclerView messagesList;
    private MessageAdapter mAdapter;
    /**
     * Filled in place, cleared and refilled but never reassigned, and handed to MessageAdapter
     * once. Each change is followed by showMessages so the view redraws.
     */
    private final List<Messages> messagesArrayList = new ArrayList<>();
    EditText chatMessageView;
    ImageView chatSendBtn, chatAddBtn, userLocationBtn;
    private DatabaseReference chatRef;
    /**
     * Stays null when the chat was opened offline; sendMessage uses that to decide whether it must
     * add a sent message to the list itself.
     */
    private ValueEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        obj = (ContactModel) getIntent().getSerializableExtra("OBJ");
        chatId = obj.contact_id;
        userId = PrefsManager.read("UserId", "");
        userName = PrefsManager.read("Username", "");
        // MessageAdapter reads the open chat and the sender from these
        PrefsManager.write("Group_name", chatId);
        PrefsManager.write("user_id_text", userId);
        db = new DataBaseHelper(this);

        ImageView arrow = (ImageView) findViewById(R.id.arrow);
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbarTitle);
        toolbarTitle.setText(obj.contact_name);
        userLocationBtn = (ImageView) findViewById(R.id.userLocationBtn);
        userLocationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, LocationUserActivity.class);
                intent.putExtra("OBJ", obj);
                startActivity(intent);
            }
        });

        messagesList = (RecyclerView) findViewById(R.id.messages_list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // Anchors items to the bottom, so a short conversation sits just above the input, as a
        // chat does.
        llm.setStackFromEnd(true);
        messagesList.setLayoutManager(llm);
        mAdapter = new MessageAdapter(messagesArrayList);
        messagesList.setAdapter(mAdapter);

        chatMessageView = (EditText) findViewById(R.id.chat_message_view);
        chatSendBtn = (ImageView) findViewById(R.id.chat_send_btn);
        chatSendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = chatMessageView.getText().toString().trim();
                // The text is trimmed before the check, so whitespace-only input such as "   "
                // becomes "" and is refused with the error toast.
                if (message.equals("")) {
                    Toasty.error(ChatActivity.this, "Type a message", Toast.LENGTH_SHORT).show();
                } else {
                    // Text messages carry an empty caption; only image messages put the box's text
                    // into messageImage.
                    sendMessage(message, "text", "");
                    chatMessageView.setText("");
                }
            }
        });
        chatAddBtn = (ImageView) findViewById(R.id.chat_add_btn);
        chatAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The crop result returns to onActivityResult under
                // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                CropImage.activity().start(ChatActivity.this);
            }
        });

        chatRef = FirebaseDatabase.getInstance().getReference("Chat").child(chatId);
        // Checked only here for the screen's mode. A connection that comes back later does not
        // attach the listener until the chat is reopened.
        if (Utilss.IsInternetAvailable(this)) {
            // Queued messages are pushed before the listener is attached, so they enter the node
            // ahead of anything typed on this screen.
            sendOfflineMessages();
            messageListener = chatRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Each snapshot holds the entire chat node, so the list is rebuilt from
                    // scratch. Children come in key order, which for push() keys is creation
                    // order.
                    messagesArrayList.clear();
                    // The refs to mark are collected during the walk and written only after the
                    // list is stored and drawn.
                    List<DatabaseReference> unseen = new ArrayList<>();
                    for (DataSnapshot child : snapshot.getChildren()) {
                        Messages messages = child.getValue(Messages.class);
                        messagesArrayList.add(messages);
                        // Only the other side's messages still at "false" qualify. The user's own
                        // messages, and those already "true", are left alone.
                        if (!messages.getSenderId().equals(userId) && "false".equals(messages.isSeen())) {
                            unseen.add(child.getRef());
                        }
                    }
                    // The full list is written to the table on every change, not just new
                    // messages.
                    db.AddMessages(messagesArrayList);
                    showMessages();
                    // Each write calls this listener again with the message marked
                    for (DatabaseReference ref : unseen) {
                        ref.child("seen").setValue("true");
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } else {
            // Stored messages are added first and queued ones after them, so waiting messages
            // appear last. Messages are matched on from, which sendMessage sets to the chat id,
            // not to the sender.
            for (Messages messages : db.getAllMessages()) {
                if (chatId.equals(messages.getFrom())) {
                    messagesArrayList.add(messages);
                }
            }
            for (Messages messages : db.getAllOfflineMessages()) {
                if (chatId.equals(messages.getFrom())) {
                    messagesArrayList.add(messages);
                }
            }
            showMessages();
        }
    }

    private void showMessages() {
        mAdapter.notifyDataSetChanged();
        // The guard avoids scrolling to position -1 when the list is empty.
        if (messagesArrayList.size() > 0) {
            messagesList.scrollToPosition(messagesArrayList.size() - 1);
        }
    }

    /**
     * timestamp is "HH:mm:ss+SSS+yyyy-MM-dd": MessageAdapter shows the part before the first '+',
     * and DataBaseHelper.AddMessages builds each row's key from all three parts.
     */
    private void sendMessage(String message, String type, String caption) {
        // A single Date feeds both formats, so timestamp and timeForWeb describe the same instant
        // in the device's default time zone.
        Date now = new Date();
        Messages messages = new Messages();
        messages.setMessage(message);
        messages.setType(type);
        messages.setGroupId("");
        messages.setFrom(chatId);
        messages.setSendername(userName);
        messages.setSenderId(userId);
        messages.setProfileimageurl(PrefsManager.read("profile_photo_path", ""));
        messages.setTimestamp(new SimpleDateFormat("HH:mm:ss+SSS+yyyy-MM-dd").format(now));
        messages.setReceiverId(obj.contact_sub_id);
        messages.setMessageImage(caption);
        messages.setTimeForWeb(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        if (Utilss.IsInternetAvailable(this)) {
            messages.setSeen("false");
            chatRef.push().setValue(messages);
            // With a listener attached, the pushed message returns in the next snapshot and is
            // drawn then; adding it here as well would show it twice.
            if (messageListener == null) {
                messagesArrayList.add(messages);
                showMessages();
            }
        } else {
            // "wait" marks a queued message; sendOfflineMessages turns it back to "false" when it
            // is pushed.
            messages.setSeen("wait");
            db.AddOfflineMessages(Collections.singletonList(messages));
            messagesArrayList.add(messages);
            showMessages();
        }
    }

    /** Sends what was written to this contact while offline. */
    private void sendOfflineMessages() {
        for (Messages messages : db.getAllOfflineMessages()) {
            // Messages queued for other chats stay in the table until those chats are opened
            // online.
            if (chatId.equals(messages.getFrom())) {
                messages.setSeen("false");
                // the offline tables keep no caption
                messages.setMessageImage("");
                chatRef.push().setValue(messages);
                // The row is removed by timestamp right after the push, so the next online opening
                // does not send it again.
                db.deleteOfflineMessages(messages.getTimestamp());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed crop arrives with a result other than RESULT_OK and sends nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            // Whatever is in the text box, trimmed, becomes the image's caption, and the box is
            // then cleared.
            sendMessage(Utilss.imageMessage(uri), "image", chatMessageView.getText().toString().trim());
            chatMessageView.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is null when the chat was opened offline, so there is nothing to remove.
        if (messageListener != null) {
            chatRef.removeEventListener(messageListener);
        }
    }
}
