/*
 * Rebuilds Notif objects from a Parcel for Notif.CREATOR and allocates arrays of them.
 */
package com.drarador.app.objects;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *	Creates Notif instances from a Parcel.
 */
final class NotifCreator implements Parcelable.Creator<Notif>
{
	@Override
	public Notif createFromParcel( Parcel source )
	{
		return new Notif( source );
	}
	
	@Override
	public Notif[] newArray( int size )
	{
		// Slots stay null until filled.
		return new Notif[size];
	}
}
