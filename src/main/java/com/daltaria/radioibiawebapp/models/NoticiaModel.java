/*
 * Holds one news item's title, text and image URL for Noticias_rv_adapter, which shows the first
 * two as text.
 */
package com.daltaria.radioibiawebapp.models;

/*
 * Uma notícia, como o painel devolve em get_noticias. noticia_image já traz o endereço completo.
 */
public class NoticiaModel {

    private String noticia_titulo;
    private String noticia_description;
    /**
     * Passed unchanged to Imagens.carregar as the request URL, with no base added.
     */
    private String noticia_image;

    public String getNoticia_titulo() {
        return noticia_titulo;
    }

    public void setNoticia_titulo(String noticia_titulo) {
        this.noticia_titulo = noticia_titulo;
    }

    public String getNoticia_description() {
        return noticia_description;
    }

    public void setNoticia_description(String noticia_description) {
        this.noticia_description = noticia_description;
    }

    public String getNoticia_image() {
        return noticia_image;
    }

    public void setNoticia_image(String noticia_image) {
        this.noticia_image = noticia_image;
    }
}
