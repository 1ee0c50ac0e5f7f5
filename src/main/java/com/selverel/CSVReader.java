package com.selverel;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * Class Name: CSVReader
 * Description: Reads a CSV from either a string or an input stream.
 * The delimiter can be changed through the delimiter field.
 */
public class CSVReader {
	/**
	 * Filled by parseString, one row per newline-terminated line; rows can differ in length.
	 */
	public String[][] table;
	public String delimiter = "|";
	/**
	* Constructs a new CSV reader object. If you use this constructor configure and setup get the data, you must:
	* 1. set delimiter (optional)
	* 2. call loadStream or parseString
	* 3. read the parsed data from table
	*/

	public CSVReader() {

	}

	/**
	 * Constructs a new CSV reader object.
	 *
	 * @param stream	The stream that the CSV file data is read from.
	 * */
	public CSVReader(InputStream stream) throws IOException {
		loadStream(stream);
	}
	
	public CSVReader(InputStream stream, int skipRows) throws IOException {
		loadStream(stream, skipRows);
	}

	/**
	* Loads a CSV file data from a stream into the table data
	* @param stream	The stream that the CSV file data is read from.
	* 
	*/

	public void loadStream(InputStream stream) throws IOException {
		loadStream(stream,0);
	}
	
	public void loadStream(InputStream stream, int skipRows) throws IOException {
		StringWriter writer = new StringWriter();
		try {
			//for getting the data as a string
			IOUtils.copy(stream, writer);
			
			String theString = writer.toString();
			
			parseString(theString, skipRows);

			
		} catch (IOException e) {
			// If reading fails, parseString is not reached, table keeps its previous value and the
			// caller gets the error.
			e.printStackTrace();
			throw e;
		}
	}

	
	/**
	* Returns the given line of the string, without its newline.
	* 
	*/


	static String getLine(String str, int line) {

		int start=0;
		int next = start;
		// Line numbers are zero-based; each pass moves just past one newline.
		for (int i=0; i<line; i++)
			next=str.indexOf("\n",next)+1;

		
		
		start = next;
		
		// The line must end with a newline; parseString only asks for such lines.
		int end = str.indexOf("\n",start);
		
		String s = str.substring(start,end);
		return s;
	}
  

	/**
	* Parse the Line that would have been retrieved from getLine in parseString
	* return the array of strings of the String that is passed in,
	* the amount of strings are determined by the amount of delimiter there are.
	*
	*/


	public String[] parseLine(String string) {
		// Example: "a|b|" has two delimiters, so three items: "a", "b", "". An empty line gives
		// one empty item.
		int items = StringUtils.countMatches(string, delimiter)+1;
		
		String[] list = new String[items];
		
		for (int i=0; i<items; i++)
		list[i] = getSection(string, delimiter, i);

		return list;
	}

	/* Parse the string that would have been passed in from loadstream.
	 *  parses each line into table
	 *
	 */
  

	public void parseString(String string) {
		parseString(string, 0);
	}
	
	public void parseString(String string, int skipRows) {

		// determine number of lines
		int lines = StringUtils.countMatches(string, "\n");

		// allocate array; a string with no more lines than skipRows gives an empty table
		table = new String[Math.max(lines-skipRows, 0)][];

		// get lines, parse them all
		for (int i=skipRows; i<lines; i++) {
			String lineString = getLine(string, i);
			table[i-skipRows] = parseLine(lineString);
		}

	}

	// Returns the given delimiter-separated section of the string
	static String getSection(String str, String delimiter, int line) {
		int start = 0;
		int next = start;
		for (int i=0; i<line; i++)
			next=str.indexOf(delimiter,next)+1;
 	      	
		start = next;
		
		String s = "";
		// A trailing delimiter leaves start at the end of the string, which gives an empty
		// section.
		if (start >= str.length())
				return s;
		
		int end = str.indexOf(delimiter, start);
		// The last section runs to the end of the string.
		if (end == -1)
			end = str.length();
		s = str.substring(start,end);
		return s;
	}

}
