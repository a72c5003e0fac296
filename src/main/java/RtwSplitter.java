/*
 * Reads the corpus from standard input line by line and writes every kept line to the given
 * writer. Lines starting with "<" are copied unchanged and lines of only spaces or tabs are
 * dropped. Every other line is split into tokens, repaired by EvalChecker or Checker depending on
 * the eval flag, and rejoined by writeLine. The checkers' counts are summed into the fields, so
 * printReport is meaningful only after the constructor has returned.
 */
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class RtwSplitter {

	private double startTime = System.nanoTime();
	private double elapsedTime = 0.0;
	private int totallines = 0;
	private int replaced = 0;
	private int notReplaced = 0;
	private int noMatch = 0;
	private boolean eval = false;
	String line = "";
	/**
	 * matches() needs the whole line to fit, so an empty line also matches.
	 */
	final Pattern emptyOrWhitespace = Pattern.compile("[ \t]*");
	
	RtwSplitter(String filename, HashMap<String,String> lexicon, Pattern someRegex, Pattern evalRegex, boolean eval, Writer myWriter) {
		this.eval=eval;
		// read from STDIN for pipes
	    try (BufferedReader br = new BufferedReader(new InputStreamReader(System.in, "utf-8"))) {
		    System.err.format("%nProcessing corpus file ...%n%n");
		    // now, read the input line by line
	        while ((line = br.readLine()) != null) {
	        	totallines++;
	        	// if line is an xml tag or annotation, just write it out
	        	if (line.startsWith("<")) {
					myWriter.write(line+"\n");	        		
	        	} else {
	        		Matcher myMatcher = emptyOrWhitespace.matcher(line);
	        		// ignore empty or whitespace lines
	        		if (!myMatcher.matches()) {
		            	// remove newline characters
		            	line = line.replaceAll("(\\r|\\n)", "");
		            	// create array of words in line
		            	String[] words = line.split("\\s+");
		            	// process array
		            	if (eval) {
		            		// In eval mode every token becomes a code, a tab, the token and a
		            		// newline, so each token ends up on its own output line.
		            		EvalChecker myEvalChecker = new EvalChecker(words,lexicon,someRegex,evalRegex);
		            		replaced+=myEvalChecker.getNumRepaired();
		            		notReplaced+=myEvalChecker.getNumNotRepaired();
		            		noMatch+=myEvalChecker.getNumNoMatch();
		            		writeLine(myEvalChecker.getCorrectedArray(),myWriter);
		            		// Skips the Checker path, so each line is processed by one checker
		            		// only.
		            		continue;
		            	}
		            	Checker myChecker = new Checker(words,lexicon,someRegex);
		            	replaced+=myChecker.getNumRepaired();
		            	notReplaced+=myChecker.getNumNotRepaired();
		            	
		            	// write corrected array back as a line to the output
		            	String[] corrected = myChecker.getCorrectedArray();
		            	writeLine(corrected,myWriter);
	        		}
	        	}
	        } 
	    } catch (FileNotFoundException e) {
		    	System.err.format("%nNo such file: "+filename+":%n");
		    	System.exit(1);
        } catch (IOException e) { 
        	// Reading stops here, but elapsedTime is still set and the report can still be
        	// printed.
        	System.err.println(e.getMessage());
        } 
	    elapsedTime = (System.nanoTime() - startTime) / 1000000000.0;
	}
	
	/**
	 * Joins tokens with single spaces and ends the line with one newline; the array must have at
	 * least one element.
	 */
	public void writeLine(String[] someArray, Writer someWriter) {
		StringBuffer sbf = new StringBuffer();
		sbf.append(someArray[0]);
		for (int i = 1; i < someArray.length; i++) {
			sbf.append(" "+someArray[i]);
		}
		sbf.append("\n");
		try {
			someWriter.write(sbf.toString());
		} catch (IOException e) {
			System.err.println(e.getMessage());
		}
	}
	public void printReport() {
	    System.err.format("-----------%nCorpus%n-----------%n");
	    System.err.format("Time:\t\t\t%f sec.%n",this.elapsedTime);
	    System.err.format("Lines examined:\t\t%d%n",this.totallines);
	    System.err.format("Instances repaired:\t%d%n",this.replaced);
	    System.err.format("Instances not repaired:\t%d%n",this.notReplaced);
	    // Only EvalChecker supplies noMatch, so it is shown only in eval mode.
	    if (eval) {
	    	System.err.format("Tokens with no inner punctuation:\t%d%n",this.noMatch);
	    }
	}
}
