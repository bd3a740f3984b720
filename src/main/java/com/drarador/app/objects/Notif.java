/*
 * Carries the fields of one notification and moves them between Android components as a
 * Parcelable. The public static strings name keys, topics and type values. The seven string fields
 * are written and read back in one fixed order.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

public class Notif implements Parcelable
{
	public static String NOTIF = "notif";
	public static String TOPIC_POSTMAKER_DAILY_PICKUP = "PostMakerDailyPickup";
	public static String TOPIC_POSTMAKER_NEWS = "PostMakerNews";
	
	/**
	 * The KEY_ strings name the fields below, and TYPE_MEDIA and TYPE_NEWS are the two type values
	 * defined here; nothing in this class checks type against them.
	 */
	public static String KEY_TYPE = "type";
	public static String TYPE_MEDIA = "MEDIA";
	public static String TYPE_NEWS = "NEWS";
	public static String KEY_USERNAME = "username";
	public static String KEY_URL = "url";
	public static String KEY_DIALOG_TITLE = "dialog_title";
	public static String KEY_DIALOG_MESSAGE = "dialog_message";
	public static String KEY_BUTTON_TEXT = "button_text";
	
	private String type;
	private String topic;
	private String userName;
	private String url;
	private String dialogTitle;
	private String dialogMessage;
	private String buttonText;
	private InstagramOembedMedia media;
	
	/**
	 * Leaves every field null until setters fill it.
	 */
	public Notif()
	{
	}
	
	// Reads the fields in the same order writeToParcel writes them; media is not parcelled.
	protected Notif( Parcel in )
	{
		// A null written by writeString comes back as null, so unset fields stay unset after the
		// round trip.
		this.type = in.readString();
		this.topic = in.readString();
		this.userName = in.readString();
		this.url = in.readString();
		this.dialogTitle = in.readString();
		this.dialogMessage = in.readString();
		this.buttonText = in.readString();
	}
	
	/**
	 * Zero reports that the parcelled content holds no file descriptors.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	public String getButtonText()
	{
		return buttonText;
	}
	
	public String getDialogMessage()
	{
		return dialogMessage;
	}
	
	public String getDialogTitle()
	{
		return dialogTitle;
	}
	
	public InstagramOembedMedia getMedia()
	{
		return media;
	}
	
	public String getTopic()
	{
		return topic;
	}
	
	public String getType()
	{
		return type;
	}
	
	public String getUrl()
	{
		return url;
	}
	
	public String getUserName()
	{
		return userName;
	}
	
	public void setButtonText( String buttonText )
	{
		this.buttonText = buttonText;
	}
	
	public void setDialogMessage( String dialogMessage )
	{
		this.dialogMessage = dialogMessage;
	}
	
	public void setDialogTitle( String dialogTitle )
	{
		this.dialogTitle = dialogTitle;
	}
	
	public void setMedia( InstagramOembedMedia media )
	{
		this.media = media;
	}
	
	public void setTopic( String topic )
	{
		this.topic = topic;
	}
	
	public void setType( String type )
	{
		this.type = type;
	}
	
	public void setUrl( String url )
	{
		this.url = url;
	}
	
	public void setUserName( String userName )
	{
		this.userName = userName;
	}
	
	/**
	 * Adding a field means writing it here and reading it at the same point in the Parcel
	 * constructor, or every later field shifts.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags )
	{
		dest.writeString( this.type );
		dest.writeString( this.topic );
		dest.writeString( this.userName );
		dest.writeString( this.url );
		dest.writeString( this.dialogTitle );
		dest.writeString( this.dialogMessage );
		dest.writeString( this.buttonText );
	}
	
	/**
	 * Android looks up this static field by name to rebuild Notif objects and arrays of them.
	 */
	public static final Parcelable.Creator<Notif> CREATOR = new NotifCreator();
}
