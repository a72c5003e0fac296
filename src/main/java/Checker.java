import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites matching tokens of the given array in place and counts them; the array passed in is the
 * one returned by getCorrectedArray, so the caller's array is modified.
 */
class Checker {
	private int repaired = 0;
	private int notRepaired = 0;
	private String[] myArray = null;
	
	Checker(String[] inputArray, HashMap<String,String> lexicon, Pattern someRegex){
		myArray=inputArray;
		// over array elements
		for (int i=0; i<myArray.length; i++) {
			// test whether a regex "shibboleth" matches
			Matcher myMatcher = someRegex.matcher(myArray[i]);
			if (myMatcher.matches()) {
				// set flag for question mark
				boolean done = false;
				String firstWord = myMatcher.group(2);
				String secondWord = myMatcher.group(8);
				String punctuation = myMatcher.group(6);
				boolean firstWordInLexicon = false;
				boolean secondWordInLexicon = false;
				// Group 6 is never null because the pattern requires punctuation, so equals is
				// safe here; "..." never takes the question mark branch.
				if (punctuation.equals("?")) {
					// attempt to repair instances in which a question mark has replaced an accented character
					QuestionmarkHandler myQMHandler = new QuestionmarkHandler(firstWord,secondWord,lexicon);
					if (myQMHandler.getRepaired().length() > 0) {
						repaired++;
						myArray[i]=myQMHandler.getRepaired();
						done=true;
					}
				}
				if (!done) {
					// for instances not handled by the question mark repair:
					// test whether first and second word are both in the lexicon
					if (lexicon.containsKey(firstWord.toLowerCase())) {
						firstWordInLexicon=true;
					}
					if (lexicon.containsKey(secondWord.toLowerCase())) {
						secondWordInLexicon=true;
					}
					// Both halves must be lexicon words, checked lowercased because the lexicon
					// stores lowercase keys; for "dog.The" both "dog" and "the" must be present.
					if (firstWordInLexicon && secondWordInLexicon) {		
						// split RTW
						repaired++;
						String leadingQuote = myMatcher.group(1);
						// Optional groups return null when they did not take part in the match;
						// they are replaced by empty strings so the concatenation never prints
						// "null".
						if (leadingQuote==null) {
							leadingQuote="";
						} 
						String secondQuote = myMatcher.group(4);
						if (secondQuote==null) {
							secondQuote="";
						} 
						String thirdQuote = myMatcher.group(7);
						if (thirdQuote==null) {
							thirdQuote="";
						} 
						// Rebuilds the token with a space after the punctuation, so "dog.The"
						// becomes "dog. The".
						String newWord = leadingQuote+myMatcher.group(2)+myMatcher.group(3)+secondQuote+myMatcher.group(5)+myMatcher.group(6)+" "+thirdQuote+myMatcher.group(8)+myMatcher.group(9);
						myArray[i]=newWord;	
					} else {
						// Matches whose halves are not both known are left unchanged and only
						// counted.
						notRepaired++;
					}
				}
			}
		}
	}

	public String[] getCorrectedArray() {
		return myArray;
	}

	public int getNumRepaired() {
		return repaired;
	}

	public int getNumNotRepaired() {
		return notRepaired;
	}	
}
