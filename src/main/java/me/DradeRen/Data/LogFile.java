package me.DradeRen.Data;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;

public class LogFile 
{
	private File file;
	private String name;
	
	public LogFile(IManager main, String name) 
	{
		// The last path segment becomes the file name; every earlier segment is created as a
		// folder inside the one before it, under the plugin data folder.
		this.name = name.split("/")[name.split("/").length - 1];
		
		String folder = "";
		for(String f : name.split("/"))
		{
			if(!f.equalsIgnoreCase(this.name))
			{
				folder += f + "/";
				if(!new File(main.getPlugin().getDataFolder(), folder).exists())
					new File(main.getPlugin().getDataFolder(), folder).mkdir();
			}
		}

		this.file = new File(main.getPlugin().getDataFolder(), name);

		try
		{
			// An existing file is kept, so log lines accumulate across runs; creation failures are
			// only printed.
			if(!file.exists())
				file.createNewFile();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void log(String log)
	{
		log(log, true);
	}
	
	public void log(String log, boolean showTime)
	{
		try
		{
			// The writer opens in append mode and closes after every line, so each call costs one
			// file open.
			FileWriter fw = new FileWriter(getFile(), true);
			PrintWriter pw = new PrintWriter(fw);
			
			Date date = Calendar.getInstance().getTime();

			// With showTime the line reads "[date] text"; without it, just the text.
			pw.println((showTime ? "[" + date.toString() + "] " : "") + log);
			pw.flush();
			pw.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
	}

	public File getFile() 
	{
		return file;
	}
}
