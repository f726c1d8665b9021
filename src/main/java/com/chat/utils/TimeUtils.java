package com.chat.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {
	
	
	//获取论坛友好时间显示
	public static String forumFriendlyTime(String time)
	{
		// Empty or unparsable input becomes epoch 0 through ParseLong.
		Date date = TimestampToDateTime(time) ;
		String timeString="";
		
		SimpleDateFormat sdfH = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat sdfY = new SimpleDateFormat("yyyy");
		// Dates are compared in GMT+08, but yearNow comes from the device's default time zone.
		sdfH.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		sdfY.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		Calendar cal = Calendar.getInstance();
		String dateNow =  sdfH.format(cal.getTime());
		String dateRegist = sdfH.format(date);
		int yearNow = cal.get(Calendar.YEAR);
		int yearRegist = Integer.parseInt(sdfY.format(date));
		if(dateNow.equals(dateRegist))//今天
		{
			// Whole hours elapsed, truncated; 59 minutes gives 0 and falls into the minutes
			// branch.
			int rHour = (int) ((cal.getTimeInMillis()-date.getTime())/(3600*1000));
			if(rHour == 0)//小于1小时
			{
				long minute =(cal.getTimeInMillis()-date.getTime())/(60*1000);
				// Shown as at least 1 minute, so 20 seconds ago reads as 1分钟前.
				timeString= Math.max(minute,1)+"分钟前";
			}
			else {
				timeString = rHour+"小时前";
			}
			
		}
		else//不是今天
		{
			// Difference of UTC day numbers, which can be 0 when the GMT+08 dates differ, e.g.
			// just after local midnight.
			int rDay = (int) (cal.getTimeInMillis()/(3600*1000*24)-date.getTime()/(3600*1000*24));
			if(rDay==0)
			{
				int rHour = (int) ((cal.getTimeInMillis()-date.getTime())/(3600*1000));
				if(rHour == 0)//小于1小时
				{
					long minute =(cal.getTimeInMillis()-date.getTime())/(60*1000);
					timeString= Math.max(minute,1)+"分钟前";
				}
				else {
					timeString = rHour+"小时前";
				}
			}
			else 
			{
				// Earlier years get the full date; the current year drops the year.
				if(yearNow > yearRegist)
	   			   {
	   				timeString = getDateString(time);
	   			   }
				else 
				{
					SimpleDateFormat sdfY1 = new SimpleDateFormat("MM-dd HH:mm");
					sdfY1.setTimeZone(TimeZone.getTimeZone("GMT+08"));
                                        timeString = sdfY1.format(date);
				}

				
				
			}

		}
		
		return timeString ;
	}
	
	/**
	 *时间转化
	 */
	public static String getDateString(String time)
	{
		Date date = TimestampToDateTime(time) ;
		String timeString="";
		SimpleDateFormat sdfH = new SimpleDateFormat("yyyy-MM-dd HH:mm");//小写的mm表示的是分钟
		sdfH.setTimeZone(TimeZone.getTimeZone("GMT+08"));
		timeString=sdfH.format(date);
		return timeString;
	}
	
	public static Date TimestampToDateTime(String timestamp)
	{
		long longTime = ParseLong(timestamp) ;
	     // A 10-digit value is taken as seconds and scaled to milliseconds; e.g. 1500000000
	     // becomes 1500000000000. Other lengths are taken as milliseconds.
	     if (timestamp.length() == 10)
	            longTime *= 1000;
	     Date date = new Date(longTime) ;
	     return date ;
	}

	
	public static long ParseLong(String src)
	{
		// Empty, null or non-numeric input yields 0 instead of throwing.
		if(TextUtils.isEmpty(src)) return 0 ;
		
		try 
		{
			return Long.parseLong(src) ; 
		}
		catch(Exception e)
		{
			return 0 ;
		}
	}
	


}
