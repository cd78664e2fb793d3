/*
 * Exception raised when a value check fails; the message constructor records the given text, with
 * a timestamp, in a log file.
 */
package com.evbefen.iddk.android;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IddkException extends Exception {
	private static final long serialVersionUID = 30041986L;
	
	public IddkException(){
		
	}
	
	public IddkException( String message ){
		// The exception's own message is always this fixed text; the argument reaches only the log
		// line.
		super( "IDDK Invalid value");
		
		DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
	    Date date = new Date();
	      
		try 
		{
			FileWriter fstream;
			// FileWriter opens the file without append, so each new exception replaces the file's
			// previous line.
			fstream = new FileWriter("Iddk1500Errors.txt");
			
			BufferedWriter error_file = new BufferedWriter(fstream);
			error_file.write(dateFormat.format(date) + ": " + message.toString() +'\n'); 	
			error_file.close();
		} 
		catch (IOException e1) 
		{
			e1.printStackTrace();
		}
		
	}
}
