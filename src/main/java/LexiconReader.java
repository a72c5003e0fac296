/*
 * Loads a word list from a UTF-8 file into a map whose keys are the trimmed, lowercased lines and
 * whose values are empty strings, then reports time, entry count and repeats to standard error.
 * The constructor does all the reading, so getMap afterwards returns the map it filled.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

class LexiconReader {


	/**
	 * Set when the object is created, before the constructor body runs, so the timing covers the
	 * whole read.
	 */
	private double startTime = System.nanoTime();
	private HashMap<String,String> hm = new HashMap<String,String>();
	
	LexiconReader(String infilename) {
		System.err.format("%nReading lexicon from file %s ...%n%n",infilename);
	    int num = 0;
	    int doublette = 0;
		String line = "";
	    try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(infilename), "UTF8"))) {
	    	while ((line = br.readLine()) != null)  {
	    		num++;
	    		String word = line.trim();
	    		word=word.toLowerCase();
	    		// Lines that differ only in case or surrounding spaces count as repeats: " Apple"
	    		// after "apple" adds one to doublette and nothing to the map.
	    		if (hm.containsKey(word)) {
	    			doublette++;
	    			continue;
	    		} else {
	    			hm.put(word, "");
	    		}
	    	}
	    } catch (FileNotFoundException e) {
	    	System.err.format("%nNo such file: "+infilename+"%n");
	    	System.exit(1);
	    } catch (IOException e) { 
	    	System.err.format("IOException%n");
	    	// A read error stops the program with exit status 1, as a missing file does.
	    	System.exit(1);
	    } 
	    
	    // Nanoseconds to seconds, e.g. 2,500,000,000 ns gives 2.5.
	    double elapsedTime = (System.nanoTime() - startTime) / 1000000000.0;
	    System.err.format("-----------%nLexicon%n-----------%n");
	    System.err.format("Time:\t\t%f sec.%n",elapsedTime);
	    System.err.format("Entries:\t%d%n",hm.size());
	    System.err.format("Duplicates:\t%d%n",doublette);
	}
	
	HashMap<String, String> getMap(){
		return hm;
	}
}
