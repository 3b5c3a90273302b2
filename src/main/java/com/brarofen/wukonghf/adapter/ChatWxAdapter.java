/*
 * Draws chat-message rows for a RecyclerView through BaseQuickAdapter. For each MMTalkMessage,
 * convert gets a recycled BaseViewHolder, hides every bubble, nickname and system layout, and then
 * shows one of them. The choice depends on getIsSend (left_ views when it is false, right_ views
 * when it is true) and on the type character 'T', 'I', 'V', 'A', 'S' or 'N'. Message text goes
 * through TexEencryptUtils.encryptionText unless the static ReadCompletedActivity.isVip flag is
 * set, and sender names and avatars come from the shared static MsgManager.mmUserMap, keyed by
 * getTalkUser. Private helpers build the time, location and nickname strings, timeParse formats
 * voice lengths, and getRingDuring reads a media file's length with MediaPlayer.
 */
package com.brarofen.wukonghf.adapter;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brarofen.wukonghf.R;
import com.brarofen.wukonghf.activity.home.ui.ReadCompletedActivity;
import com.brarofen.wukonghf.base.BaseContent;
import com.brarofen.wukonghf.utils.DateUtils;
import com.brarofen.wukonghf.utils.LogUtils;
import com.brarofen.wukonghf.utils.TexEencryptUtils;
import com.brarofen.wukonghf.utils.manager.MsgManager;
import com.iyongzhuo.amr.MMTalkMessage;
import com.iyongzhuo.amr.MMUser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Every row inflates the same item_msg_chat_wx layout, which holds left and right versions of each
 * bubble, and no view types are used. Because of that, each bind must decide which parts of the
 * shared layout are visible.
 */
public class ChatWxAdapter extends BaseQuickAdapter<MMTalkMessage, BaseViewHolder> {


    /**
     * The list is handed to BaseQuickAdapter together with the single row layout id, and the base
     * class holds the rows that convert is later called with.
     */
    public ChatWxAdapter(@Nullable List<MMTalkMessage> data) {
        super(R.layout.item_msg_chat_wx, data);
    }

    /**
     * BaseQuickAdapter calls this for each row being bound, passing a holder that may still show
     * the previous row's content. Work runs in a fixed order: reset visibility and colours,
     * compute and log the fields, then one switch on the send flag and one on the type.
     */
    @Override
    protected void convert(BaseViewHolder helper, MMTalkMessage item) {

        // A recycled holder arrives with whatever the previous row left visible. Every layout is
        // therefore hidden before the switch below shows the one this message needs. Removing any
        // of these resets would let an old bubble of another type appear next to the new one.
        helper.setGone(R.id.left_nickname_layout, false);
        helper.setGone(R.id.right_nickname_layout, false);

        helper.setGone(R.id.left_layout, false);
        helper.setGone(R.id.right_layout, false);

        helper.setGone(R.id.left_image_layout, false);
        helper.setGone(R.id.right_image_layout, false);

        helper.setGone(R.id.left_voice_layout, false);
        helper.setGone(R.id.right_voice_layout, false);

        helper.setGone(R.id.left_video_layout, false);
        helper.setGone(R.id.right_video_layout, false);

        helper.setGone(R.id.left_pack, false);
        helper.setGone(R.id.right_pack, false);

        helper.setGone(R.id.left_transfer_layout, false);
        helper.setGone(R.id.right_transfer_layout, false);


        // The system line is reset too, because both the received 'T' branch and several 'S'
        // branches show it.
        helper.setGone(R.id.system_message_layout, false);
        // Bubbles other than text don't set a colour, so a recycled red one is set back here.
        helper.setTextColor(R.id.left_msg, Color.parseColor("#353535"));
        helper.setTextColor(R.id.right_msg, Color.parseColor("#353535"));

        // These locals feed only the log line below.
        String talkUser = item.getTalkUser();

        String thumb = item.getThumb();
        String audio = item.getAudio();
        String image = item.getImage();
        String text = item.getText();
        char type = item.getType();
        String videoPath = item.getVideo();

        // The time string is computed for every row, even for types that draw nothing. It is only
        // displayed when the sender is found in mmUserMap.
        String dateTime = getDateTime(item);
        LogUtils.i("talkUser:" + talkUser
                + "\nthumb:" + thumb
                + "\naudio1" + audio
                + "\nthumb1" + thumb
                + "\nimage1" + image
                + "\ntext" + text
                + "\ntype1" + type
                + "\nvideo" + videoPath);


        // When getIsSend is false the row is drawn with the left_ views; when it is true, the else
        // branch further down uses the right_ views.
        if (!item.getIsSend()) {
            // Any type character with no case here, like 'N', leaves the row with every layout
            // hidden, so it takes up only the empty row frame.
            switch (item.getType()) {
                case 'T':
                    // A received text containing any of these three fixed phrases is drawn as a
                    // system line with its raw text. That path skips the isVip check, the avatar
                    // and the nickname. All other text goes into the left bubble.
                    if (item.getText().contains("以上是打招呼的内容") || item.getText().contains("现在可以开始聊天了") || item.getText().contains("撤回了一条消息")) {
                        helper.setGone(R.id.system_message_layout, true);
                        helper.setText(R.id.system_message_text, item.getText());
                    } else {


                        helper.setGone(R.id.left_layout, true);
                        // A message flagged by getIsDel turns red. The else branch writes the
                        // default colour again, which keeps the two cases explicit.
                        if (item.getIsDel()) {
                            helper.setTextColor(R.id.left_msg, Color.parseColor("#FF0000"));
                        } else {
                            helper.setTextColor(R.id.left_msg, Color.parseColor("#353535"));
                        }
                        // isVip is a static field read at bind time. Changing it does not redraw
                        // rows already on screen; they keep their old text until the adapter binds
                        // them again.
                        if (ReadCompletedActivity.isVip) {
                            helper.setText(R.id.left_msg, item.getText());

                        } else {
                            // An empty text shows a single "*" and is never passed to
                            // encryptionText.
                            if (item.getText().equals("") || item.getText() == null || item.getText().length() == 0) {
                                helper.setText(R.id.left_msg,"*");
                            } else {
                                helper.setText(R.id.left_msg, TexEencryptUtils.encryptionText(item.getText()));
                            }

                        }


                        // This sender block repeats in every branch below, with only the avatar id
                        // changing. An empty talkUser hides the nickname row and shows the
                        // placeholder avatar. Otherwise the nickname row is shown, and a talkUser
                        // found in mmUserMap also gets its nickname, the time and its head image.
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            // containsKey is checked before get, so a talkUser with no entry goes
                            // to the placeholder branch instead of reaching getNickName and
                            // getHeadImg.
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                // Calling into() on the same ImageView replaces any Glide request
                                // still pending from the holder's previous row. The placeholder
                                // shows while loading and the same drawable shows if the load
                                // fails.
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar));
                            } else {
                                helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    }
                    break;
                case 'V':
                    String videoThumb = item.getThumb();
                    helper.setGone(R.id.left_video_layout, true);
                    // The video thumb is a relative path appended to BaseContent.image2. Unlike
                    // the image branch, no placeholder or error drawable is set.
                    Glide.with(mContext).load(BaseContent.image2 + videoThumb).into((ImageView) helper.getView(R.id.left_video));
                    // addOnClickListener registers left_video with BaseQuickAdapter's item-child
                    // click callback. Taps are handled by whatever listener the adapter's owner
                    // set, not in this class.
                    helper.addOnClickListener(R.id.left_video);
                    if (TextUtils.isEmpty(item.getTalkUser())) {
                        helper.setGone(R.id.left_nickname_layout, false);
                        // Each bubble layout has its own avatar view, so video rows write
                        // left_avatar_video rather than left_avatar.
                        helper.setImageResource(R.id.left_avatar_video, R.drawable.ic_image_placeholder_avatar);
                    } else {
                        helper.setGone(R.id.left_nickname_layout, true);
                        if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                            MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                            helper.setText(R.id.left_nickname, getNickName(mmUser));
                            helper.setText(R.id.left_datetime, dateTime);
                            Glide.with(mContext)
                                    .load(mmUser.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                            .error(R.drawable.ic_image_placeholder_avatar))
                                    .into((ImageView) helper.getView(R.id.left_avatar_video));
                        } else {
                            helper.setImageResource(R.id.left_avatar_video, R.drawable.ic_image_placeholder_avatar);
                        }
                    }
                    break;
                case 'I':

                    // With no image, a thumb containing "emoji" is shown as the text "[自定义表情]" in
                    // a text bubble. Any other thumb shows the image layout with its placeholder
                    // picture. getThumb must not be null on this path.
                    if (TextUtils.isEmpty(item.getImage())) {
                        // The avatar of the bubble that is shown.
                        int leftAvatar = item.getThumb().contains("emoji") ? R.id.left_avatar : R.id.left_avatar_image;
                        if (item.getThumb().contains("emoji")) {
                            helper.setGone(R.id.left_layout, true);
                            helper.setText(R.id.left_msg, "[自定义表情]");
                        } else
                        {
                            helper.setGone(R.id.left_image_layout, true);
                            // Clearing the Glide request first stops a load started for this
                            // view's previous row from finishing later and replacing the
                            // placeholder set on the next line.
                            Glide.with(mContext).clear((ImageView) helper.getView(R.id.left_image));
                            helper.setImageResource(R.id.left_image, R.drawable.image_placeholder);
                        }

                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(leftAvatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(leftAvatar));
                            } else {
                                helper.setImageResource(leftAvatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else {
                        // The image path is only tested for emptiness. The picture that is loaded
                        // is the thumb, under BaseContent.image2, with the same drawable used as
                        // placeholder and error image.
                        helper.setGone(R.id.left_image_layout, true);
                        Glide.with(mContext).load(BaseContent.image2 + item.getThumb())
                                .apply(new RequestOptions()
                                        .error(R.drawable.image_placeholder)
                                        .placeholder(R.drawable.image_placeholder)
                                )
                                .into((ImageView) helper.getView(R.id.left_image));
                        // Taps on the image go to the adapter's item-child click listener, in the
                        // same way as the video view.
                        helper.addOnClickListener(R.id.left_image);
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar_image, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar_image));
                            } else {
                                helper.setImageResource(R.id.left_avatar_image, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    }
                    break;
                case 'A':
                    // Voice duration is read from the message text. Only the three-field form is
                    // parsed here; every other form shows the fixed one-second label.
                    helper.setGone(R.id.left_voice_layout, true);
                    String path = item.getAudio();
                    // split drops trailing empty strings. "a:3000:" therefore gives two fields,
                    // not three, and shows the fixed label, while "a:3000:b" is parsed.
                    if (item.getText().split(":").length == 3) {
                        // start and end are the first two colons, so the substring between them is
                        // the middle field, for example "3000" out of "a:3000:b".
                        int start = item.getText().indexOf(":");
                        int end = item.getText().indexOf(":", (start + 1));
                        // A middle field that is not a whole number makes Long.valueOf throw
                        // NumberFormatException out of convert.
                        long duration = Long.valueOf(item.getText().substring(start + 1, end));
                        // The middle field is read as milliseconds. For example, 65000 gives
                        // minute 1 and second 5, which timeParse formats as "1″05″".
                        String voiceTime = timeParse(duration);
                        LogUtils.i(voiceTime);
                        helper.setText(R.id.left_voice_text, voiceTime);

                    } else {
                        helper.setText(R.id.left_voice_text, "01″");
                    }
                    // Taps on the voice view are reported through the adapter's item-child click
                    // listener; playback is not started here.
                    helper.addOnClickListener(R.id.left_voice);
                    if (TextUtils.isEmpty(item.getTalkUser())) {
                        helper.setGone(R.id.left_nickname_layout, false);
                        helper.setImageResource(R.id.left_avatar_voice, R.drawable.ic_image_placeholder_avatar);
                    } else {
                        helper.setGone(R.id.left_nickname_layout, true);
                        if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                            MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                            helper.setText(R.id.left_nickname, getNickName(mmUser));
                            helper.setText(R.id.left_datetime, dateTime);
                            Glide.with(mContext)
                                    .load(mmUser.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                            .error(R.drawable.ic_image_placeholder_avatar))
                                    .into((ImageView) helper.getView(R.id.left_avatar_voice));
                        } else {
                            helper.setImageResource(R.id.left_avatar_voice, R.drawable.ic_image_placeholder_avatar);
                        }
                    }
                    break;
                case 'S':
                    // The 'S' checks run in order and the first match wins. Text matching none of
                    // them leaves the row with nothing shown.
                    if (item.getText().equals("voip_content_voice")) {// 语音通话
                        helper.setGone(R.id.left_layout, true);
                        // Call records are drawn as ordinary left text bubbles with a fixed label,
                        // and the raw marker text is not shown.
                        helper.setText(R.id.left_msg, "[语音通话]");
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar));
                            } else {
                                helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else if (item.getText().equals("voip_content_video")) {// 视频通话
                        helper.setGone(R.id.left_layout, true);
                        helper.setText(R.id.left_msg, "[视频通话]");
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar));
                            } else {
                                helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }


                    } else if (item.getText().equals("Share/Position/Card Message") && TextUtils.isEmpty(item.getTalkUser())) {
                        // This marker text, on a message with an empty talkUser, becomes a system
                        // line with a fixed label. With a talkUser set, the same text falls
                        // through to the checks below.
                        helper.setGone(R.id.system_message_layout, true);
                        helper.setText(R.id.system_message_text, "语音通话已经结束");


                    } else if (item.getText().contains("发起了")) {
                        // Texts containing this phrase are shown as system lines with their raw
                        // text.
                        helper.setGone(R.id.system_message_layout, true);
                        helper.setText(R.id.system_message_text, item.getText());
                    } else if (item.getText().contains("撤回")) {
                        // Received 'S' texts containing this phrase also become system lines. The
                        // sent side below has no such branch.
                        helper.setGone(R.id.system_message_layout, true);
                        helper.setText(R.id.system_message_text, item.getText());
                    } else if (item.getText().contains("<location x=")) {
                        // getLocation pulls the label attribute out of the location markup, and
                        // the result is shown in a normal text bubble with the usual sender block.
                        String location = getLocation(item);
                        helper.setGone(R.id.left_layout, true);
                        // When isVip is false, encryptionText receives the whole "[位置][label]"
                        // string, brackets included. This differs from the share branch, which
                        // passes only the title.
                        helper.setText(R.id.left_msg, ReadCompletedActivity.isVip ? location : TexEencryptUtils.encryptionText(location));
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar));
                            } else {
                                helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else if (item.getText().contains("<appname>")) {
                        // The offset 7 is the length of "<title>", so afterTitle starts just after
                        // that tag. The branch is entered on "<appname>", but the text shown is
                        // the title.
                        String afterTitle = item.getText().substring(item.getText().indexOf("<title>") + 7);
                        // The text must contain a "</title>" after "<title>". If it does not,
                        // indexOf returns -1 and substring(0, -1) throws.
                        String title = afterTitle.substring(0, afterTitle.indexOf("</title>"));
                        String sss = ReadCompletedActivity.isVip ? title : TexEencryptUtils.encryptionText(title);
                        // Only the title goes through encryptionText; the share brackets around it
                        // always appear as written. For example, a title "Foo" with isVip set
                        // gives "[分享][Foo]".
                        String shareText = "[分享][" + sss + "]";

                        helper.setGone(R.id.left_layout, true);
                        helper.setText(R.id.left_msg, shareText);

                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.left_nickname_layout, false);
                            helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.left_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.left_nickname, getNickName(mmUser));
                                helper.setText(R.id.left_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.left_avatar));
                            } else {
                                helper.setImageResource(R.id.left_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    }
                    break;
                // 'N' rows draw nothing, so every layout stays hidden after the reset at the top.
                case 'N':
                    break;
            }
        } else {
            // Sent messages use the same type characters, but each one is drawn with the right_
            // views.
            switch (item.getType()) {
                case 'T':
                    // Unlike received text, sent text has no system-phrase check and always goes
                    // into the right bubble.
                    helper.setGone(R.id.right_layout, true);
                    if (ReadCompletedActivity.isVip) {
                        helper.setText(R.id.right_msg, item.getText());
                    } else {
                        // TextUtils.isEmpty treats both null and "" as empty, so either one shows
                        // "*".
                        if (TextUtils.isEmpty(item.getText())) {
                            helper.setText(R.id.right_msg,"*");
                        } else {
                            helper.setText(R.id.right_msg, TexEencryptUtils.encryptionText(item.getText()));
                        }
                    }

                    if (TextUtils.isEmpty(item.getTalkUser())) {
                        helper.setGone(R.id.right_nickname_layout, false);
                        helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                    } else {
                        helper.setGone(R.id.right_nickname_layout, true);
                        if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                            MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                            helper.setText(R.id.right_nickname, getNickName(mmUser));
                            helper.setText(R.id.right_datetime, dateTime);
                            Glide.with(mContext)
                                    .load(mmUser.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                            .error(R.drawable.ic_image_placeholder_avatar))
                                    .into((ImageView) helper.getView(R.id.right_avatar));
                        } else {
                            helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                        }
                    }
                    // The colour is set after the sender block. The order does not matter, because
                    // the two write different views.
                    if (item.getIsDel()) {
                        helper.setTextColor(R.id.right_msg, Color.parseColor("#FF0000"));
                    } else {
                        helper.setTextColor(R.id.right_msg, Color.parseColor("#353535"));
                    }
                    break;
                case 'I':
                    // imageThumb is only used when the message has an image path.
                    String imageThumb = item.getThumb();
                    // Same emoji rule as the left side: with no image, an "emoji" thumb becomes a
                    // text bubble, and any other thumb shows the image layout's placeholder.
                    if (TextUtils.isEmpty(item.getImage())) {
                        // The avatar of the bubble that is shown.
                        int rightAvatar = item.getThumb().contains("emoji") ? R.id.right_avatar : R.id.right_avatar_image;
                        if (item.getThumb().contains("emoji")) {
                            helper.setGone(R.id.right_layout, true);
                            helper.setText(R.id.right_msg, "[自定义表情]");
                        }else {
                            helper.setGone(R.id.right_image_layout, true);
                            // Clearing the request first stops an older load into right_image from
                            // replacing the placeholder, just as on the left side.
                            Glide.with(mContext).clear((ImageView) helper.getView(R.id.right_image));
                            helper.setImageResource(R.id.right_image, R.drawable.image_placeholder);
                        }
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(rightAvatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(rightAvatar));
                            } else {
                                helper.setImageResource(rightAvatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else {
                        helper.setGone(R.id.right_image_layout, true);
                        // As on the left, only the thumb is loaded, under BaseContent.image2, and
                        // the full image path is only checked for emptiness.
                        Glide.with(mContext).load(BaseContent.image2 + imageThumb)
                                .apply(new RequestOptions()
                                        .error(R.drawable.image_placeholder)
                                        .placeholder(R.drawable.image_placeholder)
                                )
                                .into((ImageView) helper.getView(R.id.right_image));
                        helper.addOnClickListener(R.id.right_image);
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(R.id.right_avatar_image, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.right_avatar_image));
                            } else {
                                helper.setImageResource(R.id.right_avatar_image, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    }
                    break;
                // Sent 'N' rows also stay blank.
                case 'N':
                    break;
                case 'V':
                    helper.setGone(R.id.right_video_layout, true);
                    String videoThumb = item.getThumb();
                    // The same as the left video branch: an unstyled Glide load of the thumb, plus
                    // a child click registration.
                    ImageView right_video = helper.getView(R.id.right_video);
                    Glide.with(mContext).load(BaseContent.image2 + videoThumb).into(right_video);
                    helper.addOnClickListener(R.id.right_video);
                    if (TextUtils.isEmpty(item.getTalkUser())) {
                        helper.setGone(R.id.right_nickname_layout, false);
                        helper.setImageResource(R.id.right_avatar_video, R.drawable.ic_image_placeholder_avatar);
                    } else {
                        helper.setGone(R.id.right_nickname_layout, true);
                        if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                            MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                            helper.setText(R.id.right_nickname, getNickName(mmUser));
                            helper.setText(R.id.right_datetime, dateTime);
                            Glide.with(mContext)
                                    .load(mmUser.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                            .error(R.drawable.ic_image_placeholder_avatar))
                                    .into((ImageView) helper.getView(R.id.right_avatar_video));
                        } else {
                            helper.setImageResource(R.id.right_avatar_video, R.drawable.ic_image_placeholder_avatar);
                        }
                    }
                    break;
                case 'A':
                    helper.setGone(R.id.right_voice_layout, true);
                    // Two layouts of voice text are accepted here. With two fields, the first is
                    // the duration: "3000:x" gives "03″". With three fields, the middle one is the
                    // duration, as on the left side. Any other count shows the left side's fixed
                    // one-second label.
                    String strings[] = item.getText().split(":");
                    switch (strings.length) {
                        case 2:
                            helper.setText(R.id.right_voice_text, timeParse(Long.valueOf(strings[0])));

                            break;
                        case 3:
                            // The three-field form is parsed with the same colon-index steps as
                            // the left side, so "a:7000:b" shows "07″".
                            int start = item.getText().indexOf(":");
                            int end = item.getText().indexOf(":", (start + 1));
                            long duration = Long.valueOf(item.getText().substring(start + 1, end));
                            String voiceTime = timeParse(duration);
                            helper.setText(R.id.right_voice_text, voiceTime);
                            break;
                        default:
                            helper.setText(R.id.right_voice_text, "01″");
                            break;
                    }
                    helper.addOnClickListener(R.id.right_voice);
                    if (TextUtils.isEmpty(item.getTalkUser())) {
                        helper.setGone(R.id.right_nickname_layout, false);
                        helper.setImageResource(R.id.right_avatar_voice, R.drawable.ic_image_placeholder_avatar);
                    } else {
                        helper.setGone(R.id.right_nickname_layout, true);
                        if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                            MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                            helper.setText(R.id.right_nickname, getNickName(mmUser));
                            helper.setText(R.id.right_datetime, dateTime);
                            Glide.with(mContext)
                                    .load(mmUser.getHeadImg())
                                    .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                            .error(R.drawable.ic_image_placeholder_avatar))
                                    .into((ImageView) helper.getView(R.id.right_avatar_voice));
                        } else {
                            helper.setImageResource(R.id.right_avatar_voice, R.drawable.ic_image_placeholder_avatar);
                        }
                    }
                    break;
                case 'S':
                    // Sent 'S' rows check only the two call markers, "发起了", location and
                    // "<appname>". Texts that the received side would turn into system lines
                    // otherwise leave the row empty here.
                    if (item.getText().equals("voip_content_voice")) {// 语音通话
                        helper.setGone(R.id.right_layout, true);
                        helper.setText(R.id.right_msg, "[语音通话]");
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.right_avatar));
                            } else {
                                helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else if (item.getText().equals("voip_content_video")) {// 视频通话
                        helper.setGone(R.id.right_layout, true);
                        helper.setText(R.id.right_msg, "[视频通话]");
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.right_avatar));
                            } else {
                                helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }

                    } else if (item.getText().contains("发起了")) {
                        // A sent text containing this phrase also becomes a system line with its
                        // raw text and no avatar.
                        helper.setGone(R.id.system_message_layout, true);
                        helper.setText(R.id.system_message_text, item.getText());
                    } else if (item.getText().contains("<location x=")) {
                        // Same location handling as the left side, so the whole bracketed label
                        // goes through encryptionText when isVip is false.
                        String location = getLocation(item);
                        helper.setGone(R.id.right_layout, true);
                        helper.setText(R.id.right_msg, ReadCompletedActivity.isVip ? location : TexEencryptUtils.encryptionText(location));
                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.right_avatar));
                            } else {
                                helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }
                    } else if (item.getText().contains("<appname>")) {
                        // The offset 9 is the length of "<appname>". The sent side shows the app
                        // name, not the title. For example, "<appname>Foo</appname>" gives
                        // "[分享][Foo]" when isVip is set.
                        String afterAppname = item.getText().substring(item.getText().indexOf("<appname>") + 9);
                        // The text must contain "</appname>" after the opening tag, or
                        // substring(0, -1) throws.
                        String title = afterAppname.substring(0, afterAppname.indexOf("</appname>"));
                        String sss = ReadCompletedActivity.isVip ? title : TexEencryptUtils.encryptionText(title);
                        String shareText = "[分享][" + sss + "]";
                        helper.setGone(R.id.right_layout, true);
                        helper.setText(R.id.right_msg, shareText);

                        if (TextUtils.isEmpty(item.getTalkUser())) {
                            helper.setGone(R.id.right_nickname_layout, false);
                            helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                        } else {
                            helper.setGone(R.id.right_nickname_layout, true);
                            if (MsgManager.mmUserMap.containsKey(item.getTalkUser())) {
                                MMUser mmUser = MsgManager.mmUserMap.get(item.getTalkUser());
                                helper.setText(R.id.right_nickname, getNickName(mmUser));
                                helper.setText(R.id.right_datetime, dateTime);
                                Glide.with(mContext)
                                        .load(mmUser.getHeadImg())
                                        .apply(new RequestOptions().placeholder(R.drawable.ic_image_placeholder_avatar)
                                                .error(R.drawable.ic_image_placeholder_avatar))
                                        .into((ImageView) helper.getView(R.id.right_avatar));
                            } else {
                                helper.setImageResource(R.id.right_avatar, R.drawable.ic_image_placeholder_avatar);
                            }
                        }

                    }

                    break;
            }

        }
    }

    /**
     * getTalkTime is read as seconds and multiplied by 1000 to get milliseconds before
     * DateUtils.longToStrDateTime formats it. For example, a value of 5 becomes 5000.
     */
    @NonNull
    private String getDateTime(MMTalkMessage item) {
        return DateUtils.longToStrDateTime(Long.valueOf(item.getTalkTime()) * 1000);
    }

    /**
     * Takes the first label="..." attribute from the message text and wraps it in the location
     * label. For example, <location x="1" y="2" label="Park"> gives "[位置][Park]".
     */
    @NonNull
    private String getLocation(MMTalkMessage item) {
        // The offset 7 is the length of label=" including the quote, so afterLabel starts at the
        // label's first character and ends at the next quote.
        String afterLabel = item.getText().substring(item.getText().indexOf("label=\"") + 7);
        String label = afterLabel.substring(0, afterLabel.indexOf("\""));
        return "[位置][" + label + "]";

    }

    /**
     * Picks the name shown above a bubble. A non-empty remark takes priority over the nickname,
     * and a name containing a fixed English marker phrase is replaced by a fixed label.
     */
    private CharSequence getNickName(MMUser mmUser) {
        String nickname = mmUser.getNickName();
        String remark = mmUser.getRemark();
        // Both null and "" remarks keep the nickname. When no remark is set, getNickName must be
        // non-null for the contains call below.
        if (remark != null && !remark.equals("")) {
            nickname = remark;
        }
        // The check runs on the chosen name, so a remark containing this phrase is replaced as
        // well.
        if (nickname.contains("Not sure that belongs to friends and session time")) {
            return "未知好友";
        } else {
            return nickname;
        }
    }

    /**
     * 转换时间格式
     *
     * @param offsetTime 时长，单位为毫秒
     */
    public static String timeParse(long offsetTime) {
        // Splits milliseconds into whole minutes and rounded seconds. Seconds are always at least
        // two digits, and minutes appear only when non-zero and are not padded. For example, 3000
        // gives "03″", 1500 rounds to "02″", 0 gives "00″" and 65000 gives "1″05″".
        String ret = "";
        long minute = offsetTime / (60 * 1000);
        // The remainder is kept as a float so the division by 1000 keeps its fraction. Math.round
        // then rounds half up instead of truncating.
        float remainder = offsetTime % (60 * 1000);
        long second = Math.round(remainder / 1000);
        if (minute != 0) {
            // Minutes are followed by the same ″ mark as seconds, with nothing between the two
            // parts.
            ret += minute + "″";
        }
        // A leading zero pads single-digit seconds, so 5 seconds reads "05".
        if (second < 10) {
            ret += "0";
        }

        ret += second;
        ret += "″";
        return ret;
    }

    /**
     * Returns the media duration in milliseconds as reported by MediaPlayer, or 0 when the file
     * can't be played. The player is released before returning.
     */
    public double getRingDuring(String mUri) {
        // The path is opened as a plain file, so mUri must be a filesystem path and not a content
        // or network URI.
        File file = new File(mUri);
        MediaPlayer mediaPlayer = new MediaPlayer();
        // FileNotFoundException is an IOException, so an unreadable path is caught here.
        try (FileInputStream in = new FileInputStream(file)) {
            // MediaPlayer lets the caller close the descriptor once setDataSource returns. That is
            // why the stream can close at the end of the try block while the prepared player still
            // knows the duration.
            mediaPlayer.setDataSource(in.getFD());
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure the player is released before returning 0, so every path that returns has
            // freed the native player.
            mediaPlayer.release();
            return 0;
        }
        // getDuration returns whole milliseconds as an int, which is widened to double here. It is
        // read before release, because a released player cannot report it.
        double during = mediaPlayer.getDuration();
        mediaPlayer.release();
        return during;
    }
}
