package com.bramerex.tridimchess.comp;

import com.bramerex.tridimchess.eng.MoveScope;
import com.bramerex.tridimchess.gui.BoardLocation;
import com.bramerex.tridimchess.gui.GameLocation;
import com.bramerex.tridimchess.gui.ImageData;
import com.bramerex.tridimchess.gui.PieceLocation;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.geom.PathIterator;
import java.util.LinkedList;

/**
 * One square of a board level or attack board: its grid position, three forms of its outline
 * (base, relocated, projected) and the piece on it.
 */
public class Square
{
   public int file;                                                          // Column on board
   public int rank;                                                          // Row on board
   public int size;                                                          // The square is size x size
   public int centerX;                                                       // Center x coordinate of square
   public int centerY;                                                       // Center y coordinate of square
   public int centerZ;                                                       // Relative z coordinate of square
   public Polygon basePoly;                                                  // Square poly as drawn on level (excl. relocation and rotation)
   public Polygon currPoly;                                                  // Square poly as drawn on level (incl. relocation and rotation (full board))
   public Polygon renderedPoly;                                              // Square poly as rendered on the screen
   public BoardLevel level;                                                  // Board level this square belongs to
   public AttackBoard attackBoard;                                           // Attack board this square belongs to (if in attack board)
   public boolean exists;                                                    // Each square keeps track whether it still exists or was annihilated
   public Piece piece;                                                       // Reference to piece that occupies this square
   public String name;                                                       // Name of the square for display purposes
   
   /**
    * Level stays null here. The name is nameMap[file] followed by the rank, so file must be a
    * valid index into FileLabel.nameMap.
    */
   Square(int file, int rank, int size, int x0, int y0, int z0, boolean exists)
   {
      this.file = file;
      this.rank = rank;
      this.size = size;
      this.exists = exists;
      this.level = null;
      this.attackBoard = null;
      this.piece = null;
      
      /******************************************************************
       Define square poly. Point (x0,y0) is the top-left corner of the
       square, i.e. the smallest x and smallest y values.
       ******************************************************************/
      
      this.basePoly = new Polygon();
      basePoly.addPoint(x0, y0);
      basePoly.addPoint(x0 + size, y0);
      basePoly.addPoint(x0 + size, y0 + size);
      basePoly.addPoint(x0, y0 + size);
      // currPoly is its own Polygon, so translate() moves it while basePoly stays put for
      // refresh().
      this.currPoly = new Polygon(basePoly.xpoints, basePoly.ypoints, basePoly.npoints);
      this.renderedPoly = null;
      // Integer division rounds the center down: x0 = 100, size = 45 gives centerX = 122.
      this.centerX = x0 + size / 2;
      this.centerY = y0 + size / 2;
      this.centerZ = z0;
      this.name = new StringBuilder().append(FileLabel.nameMap[file]).append(rank).toString();
   }
   
   
   Square(int file, int rank, int size, int x0, int y0, int z0, BoardLevel level, boolean exists)
   {
      this.file = file;
      this.rank = rank;
      this.size = size;
      this.level = level;
      this.exists = exists;
      this.attackBoard = null;
      this.piece = null;
      
      /******************************************************************
       Define square poly. Point (x0,y0) is the top-left corner of the
       square, i.e. the smallest x and smallest y values.
       ******************************************************************/
      
      basePoly = new Polygon();
      basePoly.addPoint(x0, y0);
      basePoly.addPoint(x0 + size, y0);
      basePoly.addPoint(x0 + size, y0 + size);
      basePoly.addPoint(x0, y0 + size);
      this.currPoly = new Polygon(basePoly.xpoints, basePoly.ypoints, basePoly.npoints);
      this.renderedPoly = null;
      this.centerX = x0 + size / 2;
      this.centerY = y0 + size / 2;
      this.centerZ = z0;
      this.name = new StringBuilder().append(FileLabel.nameMap[file]).append(rank).toString();
   }
   
   
   /**
    * Outlines come back at the base position, and renderedPoly is null until the next paint. The
    * piece is rebuilt through Piece(Piece), while level and attackBoard point to the same objects
    * as the original.
    */
   Square(Square originalSquare)
   {
      file = originalSquare.file;
      rank = originalSquare.rank;
      size = originalSquare.size;
      centerX = originalSquare.centerX;
      centerY = originalSquare.centerY;
      centerZ = originalSquare.centerZ;
      basePoly = new Polygon(originalSquare.basePoly.xpoints, originalSquare.basePoly.ypoints, originalSquare.basePoly.npoints);
      currPoly = new Polygon(basePoly.xpoints, basePoly.ypoints, basePoly.npoints);
      renderedPoly = null;
      level = originalSquare.level;
      attackBoard = originalSquare.attackBoard;
      exists = originalSquare.exists;
      
      if (originalSquare.piece != null)
      {
         piece = new Piece(originalSquare.piece);
      }
      else
      {
         piece = null;
      }
      
      name = originalSquare.name;
   }

   
   /**
    * Drops all translations, so relocation has to be applied again afterwards.
    */
   public void refresh()
   {
      this.currPoly = new Polygon(basePoly.xpoints, basePoly.ypoints, basePoly.npoints);
   }
   
   
   // Translate the square poly (i.e. relocate it on the screen)
   public void translate(int xDelta, int yDelta)
   {
      currPoly.translate(xDelta,  yDelta);
   }
   
   
   /**
    * Returns the previous occupant. Also marks the square as existing and records bd, even when p
    * is null. A non-null piece gets this square as its destination.
    */
   public Piece setPiece(Piece p, AttackBoard bd)
   {
      Piece result = piece;
      piece = p;
      attackBoard = bd;
      exists = true;
      
      if (p != null)
      {
         p.dstFile = file;
         p.dstRank = rank;
         p.dstLevel = level;
      }

      return result;
   }
   

   /**
    * Unlike setPiece, leaves attackBoard and the piece's destination fields unchanged.
    */
   public void setAttackPiece(Piece p)
   {
      piece = p;
      exists = true;
   }
   
   
   /**
    * Keeps exists and attackBoard, so the square stays in place, just empty.
    */
   public Piece removePiece()
   {
      Piece result = piece;
      piece = null;
      return result;
   }
   
   
   /**
    * Also unmarks the square, so paint() skips it unless a board hint forces it.
    */
   public void clearPiece()
   {
      attackBoard = null;
      piece = null;
      exists = false;
   }
   
   
   /**
    * The tilt sets the angle of the view, in units of 0.005 radians. The fill turns to the
    * highlight colour when this square is the selected source or a hinted destination.
    */
   public void paint(Graphics2D g, Color fill, int tilt, float alpha, GameLocation highlightedSrcLocation, LinkedList<GameLocation> hints)
   {
      Color border = Color.black;
      Color color = fill;
      boolean forceRender = false;
      
      if (highlightedSrcLocation != null)
      {
         // The cast relies on PIECE locations being PieceLocation and all others BoardLocation.
         if (highlightedSrcLocation.scope == MoveScope.PIECE)
         {
            PieceLocation pieceLoc = (PieceLocation)highlightedSrcLocation;
            
            if ((pieceLoc.srcFile == file) && (pieceLoc.srcRank == rank) && (pieceLoc.srcLevel == level))
            {
               color = Board.HIGHLIGHT_COLOR;
            }
         }
         else
         {
            BoardLocation boardLoc = (BoardLocation)highlightedSrcLocation;
            
            // For a board move, every square of the source level is highlighted.
            if (level == boardLoc.srcLevel)
            {
               color = Board.HIGHLIGHT_COLOR;
            }
         }
      }
      
      if (hints != null)
      {
         for (GameLocation dstLoc : hints)
         {
            if (dstLoc.scope == MoveScope.PIECE)
            {
               PieceLocation pieceLoc = (PieceLocation)dstLoc;
               
               if ((pieceLoc.dstFile == file) && (pieceLoc.dstRank == rank) && (pieceLoc.dstLevel == level))
               {
                  color = Board.HIGHLIGHT_COLOR;
                  break;
               }
            }
            else
            {
               BoardLocation boardLoc = (BoardLocation)dstLoc;
               
               // boundaryMap is only consulted for the destination level and only on squares with
               // no attack board.
               if ((level == boardLoc.dstLevel) && (attackBoard == null) && (AttackLevelBoard.boundaryMap.get(level).contains(file, rank)))
               {
                     // Need to repaint the selected attack board destination square,
                     // since there may be a piece to be rendered on top of the square
                  color = Board.HIGHLIGHT_COLOR;
                  forceRender = true;
                  break;
               }
            }
         }
      }
      
      // Squares that do not exist are drawn only when a board hint forces them.
      if ( exists || forceRender )
      {
         renderedPoly = new Polygon();
         PathIterator pathIterator = currPoly.getPathIterator(null);
         // The sentinels assume projected corners fall between -999 and 999.
         int xLow = 999;
         int xHigh = -999;
         int yLow = 999;
         int yHigh = -999;
         
         while ( !pathIterator.isDone() )
         {
            // A polygon path yields only MOVETO, LINETO and CLOSE, and none needs more than two
            // coordinates.
            double coord[] = new double[2];
            int result = pathIterator.currentSegment(coord);
            
            // CLOSE is skipped so the first corner is not added twice.
            if ( (result == PathIterator.SEG_MOVETO) || (result == PathIterator.SEG_LINETO) )
            {
               // Tilt 100 gives 0.5 radians.
               Point p = project(coord[0], coord[1], this.centerZ, 0.005 * tilt);
               renderedPoly.addPoint(p.x, p.y);
               
               if (p.x < xLow)
               {
                  xLow = p.x;
               }
               
               if (p.y < yLow)
               {
                  yLow = p.y;
               }
               
               if (p.x > xHigh)
               {
                  xHigh = p.x;
               }
               
               if (p.y > yHigh)
               {
                  yHigh = p.y;
               }
            }
            
            pathIterator.next();
         }
         
         // The bounds were taken before this shift, so the piece position below adds the same 375
         // and 410.
         renderedPoly.translate(375, 410);
         Composite orig = g.getComposite();
         // Alpha applies to fill and border only. The original composite is restored before the
         // piece image is drawn.
         g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
         g.setPaint(color);
         g.fill(renderedPoly);
         g.setPaint(border);
         g.draw(renderedPoly);
         g.setComposite(orig);
         
         if (piece != null)
         {
            int w = (xHigh - xLow) / 2;
            int h = (yHigh - yLow) / 2;
            // Places a 40 by 40 area at the center of the bounding box: xLow 100, xHigh 180 gives
            // w 40 and x = 100 + 20 + 375 = 495.
            g.drawImage(ImageData.instance(piece.player, piece.type), null, xLow + (w - 20) + 375, yLow + (h - 20) + 410);
         }
      }
   }
   
   
   /**
    * Rotates (a, b, c) about the x axis by theta, then divides by the rotated z, which must not be
    * zero.
    */
   private Point project(double a, double b, double c, double theta)
   {
      /* Rotate the point about the x axis by theta */
      double x = a;
      double y = b * Math.cos(theta) - c * Math.sin(theta);
      double z = b * Math.sin(theta) + c * Math.cos(theta);
      
      /* Perspective projection onto the screen, offset by the viewer's eye position */
      return new Point((int)(-95.0 / z * x - 95.0), (int)(-95.0 / z * y - 95.0));
   }
}
