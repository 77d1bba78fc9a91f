/*
 * Plain holder for one team member's texts, filled through its setters and read by
 * EquipeRvAdapter. No value is checked, so any field may stay null.
 */
package com.daltaria.radioibiawebapp.models;

/*
 * Um membro da equipe, como o painel devolve em get_equipe.
 */
public class EquipeModel {

    private String nome;
    private String programa;
    /**
     * The contact fields hold whatever text the panel sends, and the adapter shows them as they
     * are.
     */
    private String facebook;
    private String instagram;
    private String whatsapp;
    private String descricao;
    /**
     * Holds only a file name, such as Ana.png. The adapter puts Config.URL_IMAGE_EQUIPE in front
     * of it to build the photo URL.
     */
    private String img_equipe;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImg_equipe() {
        return img_equipe;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }
}
