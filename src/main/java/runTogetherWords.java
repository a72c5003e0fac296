import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.regex.Pattern;

public class runTogetherWords {
	public static void main(String[] args) {
		String lexiconFileName=args[0];		
		String infilename="myDummy";
		// an optional second argument -eval labels every token with EvalChecker's codes
		boolean eval = args.length > 1 && args[1].equals("-eval");
		
		// groups: opening quote, first word, bracket, quote, bracket, punctuation, quote, second word, trailing character
		Pattern myRegex = Pattern.compile("([\"'”“(\\[]|&quot;|&apos;)?(\\p{Lu}?\\p{Ll}+)([)\\]]?)([\"'”“]|&quot;|&apos;)?([)\\]]?)([.!?,]|\\.\\.\\.+)([\"'”“(\\[]|&quot;|&apos;)?(\\p{L}+'?\\p{L}*)(\\P{L}?)");
		// Coarse filter used only by EvalChecker: any punctuation mark with at least one character
		// on each side.
		Pattern evalRegex = Pattern.compile(".+[.!?,].+");

		LexiconReader myReader = new LexiconReader(lexiconFileName);
		HashMap<String,String> lexicon = myReader.getMap();

	    // Closing the writer in try-with-resources flushes the output and closes standard output.
	    try (Writer myWriter = new OutputStreamWriter(System.out, "utf-8")) {
			RtwSplitter mySplitter = new RtwSplitter(infilename,lexicon,myRegex,evalRegex,eval,myWriter);
			mySplitter.printReport();
	    } catch (IOException ex) {
			System.err.println(ex.getMessage());
		} 
	}
}
