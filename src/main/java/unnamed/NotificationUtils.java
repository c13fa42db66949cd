package unnamed;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.Notification.BigTextStyle;
import android.app.Notification.Builder;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

public class NotificationUtils
{

    public static void cancelNotification( Context context, int id )
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
        notificationManager.cancel( id );

    }



    /**
     * show the notification from builder and id
     *
     * @param id a positive number fill be unique for each notification because same notif overwrites the previous one
     */
    public static void showNotification( Context context, int id, Builder builder )
    {


            final NotificationManager notificationManager = (NotificationManager) context.getSystemService( Context.NOTIFICATION_SERVICE );
                notificationManager.notify( id, buildNotification( builder ) );
    }

    /**
     * get a build ready to use notification from builder
     * directly returns the get fron builder or is version is less than JB then uses deprecated api
     */
    @SuppressWarnings( "deprecation" )
    public static Notification buildNotification( Builder builder )
    {
        Notification notification;

        if( builder != null )
        {
            if( SdkUtils.isJellyBeanOrLater() )
                notification = builder.build();
            else
                notification = builder.getNotification();
        }
        else
        {
            AppLog.logErrorWithLocation( "getting notification for null builer : verify you have show(....)" );
            notification = null;
        }
        return notification;
    }


    public static Notification.Style createBigTextStyle( Builder builder, CharSequence contentTitle, CharSequence contentText )
    {
        return new BigTextStyle( builder )
                .bigText( contentText == null ? "" : contentText )
                .setBigContentTitle( contentTitle == null ? "" : contentTitle );
    }



    /**Automatically uses default-text,or large-icon ,and is compatible with JB too

     * @param context
     * @param title null ,empty does not add any title
     * @param text  null ,empty does not add any text
     * @param imageResourceId if less-equal than zero the app icon is used
     * @param autocancel equivalent to Notification auto-cancel
     * @param isOngoing equivalent to Notification ongoing
     * @param hasSound true means sound is enabled, and vibration too when the VIBRATE permission is granted
     *
     * @return a builder instance
     */
    @TargetApi( value = Build.VERSION_CODES.JELLY_BEAN )
    public static Builder createNotificationBuilder( Context context
            , CharSequence title
            , CharSequence text
            , final int imageResourceId
            , final boolean autocancel
            , final boolean hasSound
            , final boolean isOngoing
            , boolean hasBigText
    )
    {
        final Builder builder = new Builder( context );

        if( ! TextUtils.isEmpty( title ) )
            builder.setContentTitle( title );

        if( ! TextUtils.isEmpty( text ) )
            builder.setContentText( text );

        builder.setAutoCancel( autocancel );
        builder.setOngoing( isOngoing );


        //add defaults accordingly
        if( PermissionUtils.isPermissionGranted( context, Manifest.permission.VIBRATE ) )
        {
            if( hasSound )
                builder.setDefaults( Notification.DEFAULT_ALL );
            else
            {
                //Default light notification, no sound, no vibratio
                builder.setDefaults( Notification.DEFAULT_LIGHTS );
            }
        }
        else// no vibrate permission : sound and light only
            if( hasSound )
                builder.setDefaults( Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS );
            else
            {
                //Default light notification, no sound, no vibration
                builder.setDefaults( Notification.DEFAULT_LIGHTS );
            }



        //set smallicon : compulsory with default icon : it fail then
        try
        {
            builder.setSmallIcon( IconResolver.getAppIconResId( context, context.getPackageName() ) );
        }
        catch( Exception excp )
        {
            try
            {
                builder.setSmallIcon( android.R.drawable.sym_def_app_icon );
            }
            catch( Exception e )
            {
                AppLog.logError( "ERROR : unable to set small icon : it is compulsory" );
            }
        }

        //largeIcon
        {
            try
            {
                if( imageResourceId <= 0 )
                    builder.setLargeIcon( Bitmap.createScaledBitmap( BitmapFactory.decodeResource( context.getResources(), IconResolver.getAppIconResId( context, context.getPackageName() ) ), 96, 96, false ) );
                else
                    builder.setLargeIcon( Bitmap.createScaledBitmap( BitmapFactory.decodeResource( context.getResources(), imageResourceId ), 96, 96, false ) );
            }
            catch( Exception exception )
            {
                try
                {
                    builder.setLargeIcon( Bitmap.createScaledBitmap( BitmapFactory.decodeResource( context.getResources(), android.R.drawable.sym_def_app_icon ), 96, 96, false ) );
                }
                catch( Exception excep )
                {
                    AppLog.logWarnWithLocation( "unable to set large icon on notification" );
                }
            }
        }

        //set priority for jelly bean
        if( SdkUtils.isJellyBeanOrLater() )
        {
            builder.setPriority( Notification.PRIORITY_MAX );

            //small text expandable
            if( hasBigText )
                builder.setStyle( NotificationUtils.createBigTextStyle( builder, title, text ) );

        }

        return builder;
    }


}
