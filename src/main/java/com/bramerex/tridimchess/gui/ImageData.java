package com.bramerex.tridimchess.gui;

import com.bramerex.tridimchess.comp.PieceType;
import com.bramerex.tridimchess.comp.Player;
import com.bramerex.tridimchess.eng.Util;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

/**
 * Loads each player and piece-type icon once and keeps it for later calls.
 */
public class ImageData {
	// directory holding the piece images
    private static final String IMAGE_PATH = imagePath(); 
	
	private ImageData() {
	}

	// icon images 
	private static HashMap<String,BufferedImage> images = new HashMap<String,BufferedImage>();
	
	static public BufferedImage instance (Player player, PieceType pieceType) {
		BufferedImage img = null;
		// Player name followed by piece type name: both the cache key and the image file's base
		// name.
		String key = player.name() + pieceType.name();
		if (images.containsKey (key)) {
			img = images.get (key);
		}
		else {
			// retrieve image
	    	try {
	    		// When the read throws IOException, null is returned and nothing is cached, so the
	    		// next call tries the read again.
	    		img = ImageIO.read (new File (IMAGE_PATH + File.separator + key + ".png"));
	    		images.put (key, img);
	    	} catch (IOException e) {}
		}
		
		return img;
	} // instance (Player,PieceType)
	
	private static String imagePath () {
		String imagePath = "";
		
		String cwd = System.getProperty ("user.dir");
		File f = new File (cwd);
		
	    Util.printDebug ("CWD="+f.getAbsolutePath(),true,true);
	    boolean found = false;
	    // Walks from the working directory up to the root. The first directory containing an
	    // "images" subdirectory wins; if none is found, the path stays empty.
	    while (true) {
	        Util.printDebug ("Scanning " + f.getAbsolutePath(),true,true);
	        File[] files = f.listFiles();
	        
	        // check if the file is what we are looking for; an unreadable directory lists nothing
	        for (File file : (files == null) ? new File[0] : files) {
	        	if (file.isDirectory() && file.getName().equals ("images")) {
	        		imagePath = file.getAbsolutePath(); 
	        	    found = true;
	        	    break;
	        	}
	        }

	        // stop once the images directory is found
	        if (found)
	        	break;
	        
	        // to the parent directory now, stop at the root
	        f = f.getParentFile();
	        if (f == null)
	        	break;
	    }
		
	    Util.printDebug ("imagePath="+imagePath,true,true);
	    return imagePath;
	}
}
