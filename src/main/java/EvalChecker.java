import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Labels every token with a category code and tab, then a newline: 0 no inner punctuation, 1
 * split, 2 punctuation but no pattern match, 3 matched but not both in the lexicon, 4 question
 * mark repair.
 */
class EvalChecker {
	private int repaired = 0;
	private int notRepaired = 0;
	private int noMatch = 0;
	private String[] myArray = null;
	
	EvalChecker(String[] inputArray, HashMap<String,String> lexicon, Pattern someRegex, Pattern evalRegex){
		myArray=inputArray;
		// over array elements
		for (int i=0; i<myArray.length; i++) {
			// test whether the token contains inner punctuation at all
			Matcher myEvalMatcher = evalRegex.matcher(myArray[i]);
			// The eval pattern needs at least one character on both sides of a punctuation mark,
			// so a trailing full stop alone gives code 0.
			if (myEvalMatcher.matches()) {
				// test with pattern
				Matcher myMatcher = someRegex.matcher(myArray[i]);
				if (myMatcher.matches()) {
					// set flag for question mark
					boolean done = false;
					String firstWord = myMatcher.group(2);
					String secondWord = myMatcher.group(8);
					String punctuation = myMatcher.group(6);
					boolean firstWordInLexicon = false;
					boolean secondWordInLexicon = false;
					if (punctuation.equals("?")) {
						// attempt to repair instances in which a question mark has replaced an accented character
						QuestionmarkHandler myQMHandler = new QuestionmarkHandler(firstWord,secondWord,lexicon);
						if (myQMHandler.getRepaired().length() > 0) {
							repaired++;
							// A successful question mark repair skips the lexicon split test
							// entirely.
							myArray[i]="4\t"+myQMHandler.getRepaired()+"\n";
							done=true;
						}
					}
					if (!done) {
						// test whether first and second word are both in the lexicon
						if (lexicon.containsKey(firstWord.toLowerCase())) {
							firstWordInLexicon=true;
						}
						if (lexicon.containsKey(secondWord.toLowerCase())) {
							secondWordInLexicon=true;
						}
						if (firstWordInLexicon && secondWordInLexicon) {		
							// split RTW
							repaired++;
							String leadingQuote = myMatcher.group(1);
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
							// Same split as in Checker, with the "1" code added.
							String newWord = "1\t"+leadingQuote+myMatcher.group(2)+myMatcher.group(3)+secondQuote+myMatcher.group(5)+myMatcher.group(6)+" "+thirdQuote+myMatcher.group(8)+myMatcher.group(9)+"\n";
							myArray[i]=newWord;	
						} else {
							// matched but words not both in the lexicon
							notRepaired++;
							myArray[i]="3\t"+myArray[i]+"\n";
						}
					}
				} else {
					// contains punctuation but does not match the pattern
					myArray[i]="2\t"+myArray[i]+"\n";
				}
			} else {
				// no inner punctuation
				noMatch++;
				myArray[i]="0\t"+myArray[i]+"\n";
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
	public int getNumNoMatch() {
		return noMatch;
	}
}
