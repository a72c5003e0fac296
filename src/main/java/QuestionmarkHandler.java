import java.util.HashMap;

class QuestionmarkHandler {

	private String repairedWord = "";
	/**
	 * The candidates are tried in this order and the first lexicon hit wins, so it decides which
	 * repair is chosen when several fit.
	 */
	private String[] myChars = {"á","à","â","ä","é","è","ê","ë","í","ì","î","ï","ó","ò","ô","ö","ú","ù","û","ü","ñ","ç"};	
	
	QuestionmarkHandler(String firstWord, String secondWord, HashMap<String,String> lexicon){
		// test whether replacing the ? by any of the previously defined special characters would lead to a RTW instance in the lexicon
		for (int i=0;i<myChars.length;i++) {
			// The returned word keeps the original case of both halves; only the lookup is
			// lowercased.
			String testWord=firstWord+myChars[i]+secondWord;
			if (lexicon.containsKey(testWord.toLowerCase())) {
				repairedWord=testWord;
				break;
			}			
		}
	}
	public String getRepaired() {
		return repairedWord;
	}
}
