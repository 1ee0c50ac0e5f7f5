/*
 * Tests show the reader splitting lines on a changeable delimiter, skipping a given number of
 * header lines, keeping empty trailing fields and ignoring a last line without a newline.
 */
package com.selverel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class CSVReaderTest {

	@Test
	public void skipsHeaderRowsAndKeepsEmptyLastColumn() throws Exception {
		// The count 2 skips "Lunch" and "name|cal", so only the food lines become rows.
		CSVReader csv = new CSVReader(new ByteArrayInputStream("Lunch\nname|cal\nSoup|120|1 cup|x\nPizza|285|1 slice|\n".getBytes()), 2);
		assertEquals(2, csv.table.length);
		assertArrayEquals(new String[] { "Soup", "120", "1 cup", "x" }, csv.table[0]);
		assertArrayEquals(new String[] { "Pizza", "285", "1 slice", "" }, csv.table[1]);
		// fewer lines than the header rows to skip: no rows
		assertEquals(0, new CSVReader(new ByteArrayInputStream("Lunch\n".getBytes()), 2).table.length);
	}

	@Test
	public void onlyNewlineEndedLinesAreRows() {
		CSVReader csv = new CSVReader();
		// The Jogging line has no closing newline, so only the Walking line is parsed.
		csv.parseString("0|Walking|3.5\n1|Jogging|7.0");
		assertEquals(1, csv.table.length);
		assertEquals("3.5", csv.table[0][2]);
	}

	@Test
	public void delimiterCanChange() {
		CSVReader csv = new CSVReader();
		csv.delimiter = ",";
		csv.parseString("a,b|c,\n\n");
		assertArrayEquals(new String[] { "a", "b|c", "" }, csv.table[0]);
		// A blank line still becomes a row with one empty field.
		assertArrayEquals(new String[] { "" }, csv.table[1]);
	}
}
