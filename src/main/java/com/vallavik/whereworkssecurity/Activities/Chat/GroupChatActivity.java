/*
 * Runs a team chat in the same way as the one-to-one chat: online or offline mode is chosen once
 * in onCreate, and online it pushes queued group messages before attaching a listener to the group
 * node. On each change the listener rebuilds the shared list, replaces every message's row in the
 * group table, and redraws; no message is ever marked seen. Typed text and cropped images both
 * reach sendMessage, which checks the connection for each message and either pushes it or queues
 * it. onDestroy detaches the listener.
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
 * The chat of the team passed as "OBJ", on GroupChat/<team_id> in the Firebase database; its title
 * opens the group's details. Online, the messages shown are kept in Group_Messages_table; offline,
 * the stored ones show and new ones wait in Group_Offline_Messages_table until the chat is next
 * opened online. The group tables keep no seen state: stored messages show as sent ("false") and
 * waiting ones with the clock ("wait").
 */
public class GroupChatActivity extends AppCompatActivity {
    /**
     * A ContactModel that describes a team: only team_id and team_name are read here.
     */
    ContactModel obj;
    String userId, userName, groupId;
    DataBaseHelper db;
    private RecyclerView messagesList;
    private MessageAdapter mAdapter;
    private final List<Messages> messagesArrayList = new ArrayList<>();
    EditText chatMessageView;
    ImageView chatSendBtn, chatAddBtn;
    private DatabaseReference groupRef;
    /**
     * Null when the chat was opened offline; sendMessage then adds sent messages to the list
     * itself.
     */
    private ValueEventListener messageListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        obj = (ContactModel) getIntent().getSerializableExtra("OBJ");
        // The team id names the GroupChat child node, and it is also the filter for both local
        // group tables.
        groupId = obj.team_id;
        userId = PrefsManager.read("UserId", "");
        userName = PrefsManager.read("Username", "");
        // MessageAdapter reads the open chat and the sender from these
        PrefsManager.write("Group_name", groupId);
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
        toolbarTitle.setText(obj.team_name);
        toolbarTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatActivity.this, GroupDetailActivity.class);
                intent.putExtra("OBJ", obj);
                startActivity(intent);
            }
        });

        messagesList = (RecyclerView) findViewById(R.id.messages_list);
        LinearLayoutManager llm = new LinearLayoutManager(this);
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
                if (message.equals("")) {
                    Toasty.error(GroupChatActivity.this, "Type a message", Toast.LENGTH_SHORT).show();
                } else {
                    sendMessage(message, "text", "");
                    chatMessageView.setText("");
                }
            }
        });
        chatAddBtn = (ImageView) findViewById(R.id.chat_add_btn);
        chatAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CropImage.activity().start(GroupChatActivity.this);
            }
        });

        groupRef = FirebaseDatabase.getInstance().getReference("GroupChat").child(groupId);
        if (Utilss.IsInternetAvailable(this)) {
            sendOfflineMessages();
            messageListener = groupRef.addValueEventListener(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    // Each snapshot carries the whole group node, so the list is rebuilt from
                    // scratch in push-key (creation) order.
                    messagesArrayList.clear();
                    for (DataSnapshot child : snapshot.getChildren()) {
                        Messages messages = child.getValue(Messages.class);
                        messagesArrayList.add(messages);
                        // Group_Messages_table has no key of its own: replace this message's row
                        db.deleteGroupMessages(messages.getTimestamp());
                    }
                    // Because every message's row was deleted above, the table ends up with one
                    // row per timestamp. For example, a snapshot of 3 messages gives 3 deletes and
                    // then 3 inserts, not 3 extra rows.
                    db.AddGroupMessages(messagesArrayList);
                    showMessages();
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });
        } else {
            // Stored group messages are matched on groupId; sendMessage sets both groupId and from
            // to the team id.
            for (Messages messages : db.getAllGroupMessages()) {
                if (groupId.equals(messages.getGroupId())) {
                    messages.setSeen("false");
                    messagesArrayList.add(messages);
                }
            }
            // Queued messages are added after the stored ones, so they show last.
            for (Messages messages : db.getAllGroupOfflineMessages()) {
                if (groupId.equals(messages.getGroupId())) {
                    messages.setSeen("wait");
                    messagesArrayList.add(messages);
                }
            }
            showMessages();
        }
    }

    private void showMessages() {
        mAdapter.notifyDataSetChanged();
        // The guard skips scrolling on an empty list, where the last position would be -1.
        if (messagesArrayList.size() > 0) {
            messagesList.scrollToPosition(messagesArrayList.size() - 1);
        }
    }

    /** timestamp has the same form as in ChatActivity. */
    private void sendMessage(String message, String type, String caption) {
        // One Date feeds both time formats, so the two strings agree.
        Date now = new Date();
        Messages messages = new Messages();
        messages.setMessage(message);
        messages.setType(type);
        messages.setGroupId(groupId);
        messages.setFrom(groupId);
        messages.setSendername(userName);
        messages.setSenderId(userId);
        messages.setProfileimageurl(PrefsManager.read("profile_photo_path", ""));
        messages.setTimestamp(new SimpleDateFormat("HH:mm:ss+SSS+yyyy-MM-dd").format(now));
        // A group message has no single receiver, so the receiver id is left empty.
        messages.setReceiverId("");
        messages.setMessageImage(caption);
        messages.setTimeForWeb(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
        if (Utilss.IsInternetAvailable(this)) {
            // Nothing in this class ever changes it from "false", because the group listener does
            // no seen marking.
            messages.setSeen("false");
            groupRef.push().setValue(messages);
            // With the listener attached, the pushed message comes back in the next snapshot;
            // adding it here too would draw it twice.
            if (messageListener == null) {
                messagesArrayList.add(messages);
                showMessages();
            }
        } else {
            messages.setSeen("wait");
            // The message waits in the group offline table until sendOfflineMessages runs on a
            // later online opening.
            db.AddGroupOfflineMessages(Collections.singletonList(messages));
            messagesArrayList.add(messages);
            showMessages();
        }
    }

    /** Sends what was written to this group while offline. */
    private void sendOfflineMessages() {
        for (Messages messages : db.getAllGroupOfflineMessages()) {
            // Only this team's queued messages are sent; other teams' queues stay for when their
            // chats open.
            if (groupId.equals(messages.getGroupId())) {
                messages.setSeen("false");
                // the offline tables keep no caption
                messages.setMessageImage("");
                groupRef.push().setValue(messages);
                // Each row is deleted by timestamp right after its push, so it is never sent
                // twice.
                db.deleteGroupOfflineMessages(messages.getTimestamp());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than a successful crop result sends nothing.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getActivityResult(data).getUri();
            // The trimmed text in the box goes as the image's caption and is then cleared.
            sendMessage(Utilss.imageMessage(uri), "image", chatMessageView.getText().toString().trim());
            chatMessageView.setText("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the chat was opened offline, in which case no listener was attached.
        if (messageListener != null) {
            groupRef.removeEventListener(messageListener);
        }
    }
}
