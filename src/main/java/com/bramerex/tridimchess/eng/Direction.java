/*
 * Names eight step directions: four straight and four diagonal.
 */
package com.bramerex.tridimchess.eng;

enum Direction
{
   FWD
   , BCK
   , LFT
   , RGT
   , FWD_LFT_DIAG
   , FWD_RGT_DIAG
   , BCK_LFT_DIAG
   , BCK_RGT_DIAG
   ;
}
