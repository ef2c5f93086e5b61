package sk.ralbeno.fiit.foo07.genex.common;

import java.io.IOException;
import java.io.InputStream;

/**
 * Trieda, ktora obsahuje metody pre pracu s Java resources.
 */
public class ResourceHelper{
  /**
   * Returns the whole resource as bytes. An IOException while reading yields null.
   */
  public byte[] getResourceBytes(String resPath){
    byte[] imgbytes=null;
    try (InputStream is = this.getClass().getResourceAsStream(resPath)){
	imgbytes = is.readAllBytes();
    }catch (IOException ex){
    }
    return imgbytes;
  }
}
