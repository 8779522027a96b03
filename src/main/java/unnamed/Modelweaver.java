package unnamed;

public class Modelweaver {

	public static void main(String[] args) {
	  RuntimeSettings.setLevel( 2) ;
	  RuntimeSettings.setLanguage( RuntimeSettings.LEVEL_ELEVEN) ;
	  RuntimeSettings.exitWith( 101) ;
	  RuntimeSettings.performAction( 22) ;
	  RuntimeSettings.setRunMode( 1) ;
	  RuntimeSettings.setCheckFlag( false) ;
	  if (( args.length < 2)
	         || ( args.length >= 2 && !args[1].equals( "outToConsole")))
	  {
	     RuntimeSettings.installOutput() ;
	  } // if
	  mainFrame = new MainFrame() ;
	} // main()
	
	public static MainFrame mainFrame = null;
	
	/**
	 * Event queue that can block events while a modal dialog is open.
	 */
	public static ModalEventQueue eventQueue = 
		new ModalEventQueue();
} // class Modelweaver
